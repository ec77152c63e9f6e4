/*
 * Data event holding a timestamp, a name and a code. The public constructor leaves these at 0 and
 * null. Its Parcel form is the base fields, the timestamp as a long, then the name, then the code.
 * The Parcel constructor reads that same sequence.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class TimestampedEvent extends BaseEvent2
{

    public static final Creator<TimestampedEvent> CREATOR = new Creator<TimestampedEvent>()
    {
        @Override
        public TimestampedEvent createFromParcel(Parcel source)
        {
            return new TimestampedEvent(source);
        }

        @Override
        public TimestampedEvent[] newArray(int size)
        {
            return new TimestampedEvent[size];
        }
    };
    private long timestamp;

    private String name;

    private String code;

    public TimestampedEvent()
    {
        super();
    }

    protected TimestampedEvent(Parcel in)
    {
        super(in);
        // The order is timestamp, name, code, matching writeToParcel. Swapping the two string
        // reads would silently exchange the name and the code.
        timestamp = in.readLong();
        name = in.readString();
        code = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp);
        dest.writeString(name);
        dest.writeString(code);
    }
}
