/*
 * Immutable data event carrying one long timestamp, fixed at construction. The Parcel form is the
 * base fields followed by the timestamp as a long, read back from the same place.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class TimeEvent extends BaseEvent
{
    public static final Creator<TimeEvent> CREATOR = new Creator<TimeEvent>()
    {
        @Override
        public TimeEvent createFromParcel(Parcel source)
        {
            return new TimeEvent(source);
        }

        @Override
        public TimeEvent[] newArray(int size)
        {
            return new TimeEvent[size];
        }
    };

    private long timestamp;

    public TimeEvent(long timestamp)
    {
        super();
        this.timestamp = timestamp;
    }

    protected TimeEvent(Parcel in)
    {
        super(in);
        // readLong matches the writeLong in writeToParcel, so the full 64-bit value comes back
        // unchanged.
        timestamp = in.readLong();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp);
    }
}
