/*
 * Mutable network event holding one name, set through setName. The name is written as a string
 * after the base fields and read back from the same place. A null name stays null.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NameEvent extends BaseEvent
{
    public static final Creator<NameEvent> CREATOR = new Creator<NameEvent>()
    {
        @Override
        public NameEvent createFromParcel(Parcel source)
        {
            return new NameEvent(source);
        }

        @Override
        public NameEvent[] newArray(int size)
        {
            return new NameEvent[size];
        }
    };

    private String name;

    public NameEvent()
    {
        super();
    }

    /**
     * Reads the name only after super(in) has consumed the base fields, which matches the write
     * order.
     */
    protected NameEvent(Parcel in)
    {
        super(in);
        name = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }
}
