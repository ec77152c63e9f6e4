/*
 * Holds a code, set at construction, and a name, set later through setName, as a NETWORK event.
 * The parcel carries the base event state followed by the code string, in the same order on both
 * sides.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event (type = Event.Type.NETWORK)
public class NameCodeNetworkEvent extends BaseEvent
{
    private String name;
    private String code;

    // The name stays null until setName is called.
    public NameCodeNetworkEvent(String code)
    {
        this.code = code;
    }

    protected NameCodeNetworkEvent(Parcel in)
    {
        super(in);
        // Read after super(in), to match the write order in writeToParcel.
        code = in.readString();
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

    public String getCode() { return code; }

    public static final Creator<NameCodeNetworkEvent> CREATOR = new Creator<NameCodeNetworkEvent>()
    {
        @Override
        public NameCodeNetworkEvent createFromParcel(Parcel in)
        {
            return new NameCodeNetworkEvent(in);
        }

        @Override
        public NameCodeNetworkEvent[] newArray(int size)
        {
            return new NameCodeNetworkEvent[size];
        }
    };

    public void setName(String name) { this.name = name; }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(code);
    }
}
