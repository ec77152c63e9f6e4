/*
 * Immutable network event carrying one name fixed at construction, with no setter. Its Parcel form
 * is the base fields followed by the name string, read back in that order.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NameOnlyEvent extends BaseEvent
{
    // The creator builds NameOnlyEvent instances.
    public static final Creator<NameOnlyEvent> CREATOR = new Creator<NameOnlyEvent>()
    {
        @Override
        public NameOnlyEvent createFromParcel(Parcel source)
        {
            return new NameOnlyEvent(source);
        }

        @Override
        public NameOnlyEvent[] newArray(int size)
        {
            return new NameOnlyEvent[size];
        }
    };

    private String name;

    public NameOnlyEvent(String name)
    {
        super();
        this.name = name;
    }

    /**
     * Calls super(source) first so the base fields are consumed before the name is read. A null
     * name round-trips as null.
     */
    protected NameOnlyEvent(Parcel source)
    {
        super(source);
        this.name = source.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }
}
