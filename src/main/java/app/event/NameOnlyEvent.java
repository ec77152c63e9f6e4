package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

/**
 * Network event whose name is fixed at construction.
 */
@Event(type = Event.Type.NETWORK)
public class NameOnlyEvent extends BaseEvent
{
    // The creator builds ValueEvent instances, not NameOnlyEvent ones.
    public static final Creator<ValueEvent> CREATOR = new Creator<ValueEvent>()
    {
        @Override
        public ValueEvent createFromParcel(Parcel source)
        {
            return new ValueEvent(source);
        }

        @Override
        public ValueEvent[] newArray(int size)
        {
            return new ValueEvent[size];
        }
    };

    private String name;

    public NameOnlyEvent(String name)
    {
        super();
        this.name = name;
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

    /**
     * Writes the base fields, then the name string. The name may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }
}
