/*
 * Data event carrying a timestamp and an active flag, both set once in the constructor and only
 * readable afterwards. It is parcelled as the BaseEvent state followed by the long timestamp and
 * one byte for the flag.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class TimedFlagEvent extends BaseEvent {

    private long timestamp;
    private boolean active;

    public static final Parcelable.Creator<TimedFlagEvent> CREATOR = new Parcelable.Creator<TimedFlagEvent>() {
        @Override
        public TimedFlagEvent createFromParcel(Parcel in) {
            return new TimedFlagEvent(in);
        }

        @Override
        public TimedFlagEvent[] newArray(int size) {
            return new TimedFlagEvent[size];
        }
    };

    /**
     * Example: new TimedFlagEvent(1000L, true) gives getTimestamp 1000 and getActive true. There
     * are no setters, so these values stay as given.
     */
    public TimedFlagEvent(long millis, boolean flag) {
        timestamp = millis;
        active = flag;
    }

    protected TimedFlagEvent(Parcel in) {
        super(in);
        // The timestamp must be read before the flag byte to match writeToParcel. Reversing the
        // order would misread the long across the byte boundary.
        timestamp = in.readLong();
        active = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean getActive() {
        return active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp);
        // The flag is encoded as one byte, 1 or 0, and the constructor reads any non-zero byte
        // back as true.
        dest.writeByte((byte) (active ? 1 : 0));
    }
}
