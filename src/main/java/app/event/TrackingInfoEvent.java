/*
 * UI event with no fields of its own; parceling is handed in full to BaseEvent2.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event TrackingInfoEvent.
 */
@Event(type = Event.Type.UI)
public class TrackingInfoEvent extends BaseEvent2 {

    /**
     * Recreates instances through the protected constructor when Android unparcels the event.
     */
    public static final Parcelable.Creator<TrackingInfoEvent> CREATOR = new Parcelable.Creator<TrackingInfoEvent>() {
        @Override
        public TrackingInfoEvent createFromParcel(Parcel in) {
            return new TrackingInfoEvent(in);
        }

        @Override
        public TrackingInfoEvent[] newArray(int size) {
            return new TrackingInfoEvent[size];
        }
    };

    public TrackingInfoEvent() {
    }

    /**
     * Reads only what the base class wrote, in step with writeToParcel, and adds no state of its
     * own.
     */
    protected TrackingInfoEvent(Parcel in) {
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
