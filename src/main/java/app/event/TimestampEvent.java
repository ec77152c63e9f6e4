/*
 * A data-typed event pairing a long timestamp with an int code; both are set only at construction
 * and read through getters.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type= Event.Type.DATA)
public class TimestampEvent extends BaseEvent {

    private long timestamp;
    private int code;

    public TimestampEvent(long timestamp, int code) {
        this.timestamp = timestamp;
        this.code = code;
    }

    /**
     * Leaves code at 0, so getCode on an event built this way returns 0.
     */
    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The timestamp and the code follow the base state.
     */
    protected TimestampEvent(Parcel in) {
        super(in);
        // Reading the long before the int mirrors writeToParcel; reading them the other way round
        // would misalign the parcel and corrupt both values.
        timestamp = in.readLong();
        code = in.readInt();
    }

    public static final Creator<TimestampEvent> CREATOR = new Creator<TimestampEvent>() {
        @Override
        public TimestampEvent createFromParcel(Parcel in) {
            return new TimestampEvent(in);
        }

        @Override
        public TimestampEvent[] newArray(int size) {
            return new TimestampEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp);
        dest.writeInt(code);
    }
}
