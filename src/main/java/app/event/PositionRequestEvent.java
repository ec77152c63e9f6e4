/*
 * A network-type bus event with no data of its own; only the base fields go into and come out of
 * the parcel.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event PositionRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class PositionRequestEvent extends BaseEvent2 {

    /**
     * Android requires this public static CREATOR field to unparcel the event; it calls the
     * protected constructor below.
     */
    public static final Parcelable.Creator<PositionRequestEvent> CREATOR = new Parcelable.Creator<PositionRequestEvent>() {
        @Override
        public PositionRequestEvent createFromParcel(Parcel in) {
            return new PositionRequestEvent(in);
        }

        @Override
        public PositionRequestEvent[] newArray(int size) {
            return new PositionRequestEvent[size];
        }
    };

    public PositionRequestEvent() {
    }

    protected PositionRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
