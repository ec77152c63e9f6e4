/*
 * Confirms removal of a vehicle as a UI-type bus event with no fields of its own. Parcelling goes
 * entirely through BaseEvent2, so its meaning comes from the event type alone.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event RcaRemoveVehicleConfirmEvent.
 */
@Event(type = Event.Type.UI)
public class RcaRemoveVehicleConfirmEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RcaRemoveVehicleConfirmEvent> CREATOR = new Parcelable.Creator<RcaRemoveVehicleConfirmEvent>() {
        @Override
        public RcaRemoveVehicleConfirmEvent createFromParcel(Parcel in) {
            return new RcaRemoveVehicleConfirmEvent(in);
        }

        @Override
        public RcaRemoveVehicleConfirmEvent[] newArray(int size) {
            return new RcaRemoveVehicleConfirmEvent[size];
        }
    };

    public RcaRemoveVehicleConfirmEvent() {
    }

    /**
     * Reads only the base state; new fields would follow super(in), in writeToParcel's order.
     */
    protected RcaRemoveVehicleConfirmEvent(Parcel in) {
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
