/*
 * A UI-type bus event that carries a distance and a duration, filled in through setters after the
 * no-argument constructor and read back through getters. When parceled it writes the base fields
 * first, then distance and duration, and CREATOR rebuilds it by reading them back in that same
 * order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event OffsetUiEvent.
 */
@Event(type = Event.Type.UI)
public class OffsetUiEvent extends BaseEvent2 {

    public static final Parcelable.Creator<OffsetUiEvent> CREATOR = new Parcelable.Creator<OffsetUiEvent>() {
        @Override
        public OffsetUiEvent createFromParcel(Parcel in) {
            return new OffsetUiEvent(in);
        }

        @Override
        public OffsetUiEvent[] newArray(int size) {
            return new OffsetUiEvent[size];
        }
    };

    private double distance;
    private int duration;

    public OffsetUiEvent() {
    }

    /**
     * Reads the base fields, then distance before duration; this order must match writeToParcel,
     * or the double and int would be read from the wrong positions.
     */
    protected OffsetUiEvent(Parcel in) {
        super(in);
        distance = in.readDouble();
        duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(distance);
        dest.writeInt(duration);
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
