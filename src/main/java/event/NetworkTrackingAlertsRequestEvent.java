/*
 * Requests tracking alerts as a bus event marked NETWORK with no fields of its own. Both parcel
 * paths go straight to the base class.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkTrackingAlertsRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkTrackingAlertsRequestEvent extends BaseEvent2 {

    /**
     * Android locates this field by the name CREATOR to rebuild the event from a parcel.
     */
    public static final Parcelable.Creator<NetworkTrackingAlertsRequestEvent> CREATOR = new Parcelable.Creator<NetworkTrackingAlertsRequestEvent>() {
        @Override
        public NetworkTrackingAlertsRequestEvent createFromParcel(Parcel in) {
            return new NetworkTrackingAlertsRequestEvent(in);
        }

        @Override
        public NetworkTrackingAlertsRequestEvent[] newArray(int size) {
            return new NetworkTrackingAlertsRequestEvent[size];
        }
    };

    public NetworkTrackingAlertsRequestEvent() {
    }

    protected NetworkTrackingAlertsRequestEvent(Parcel in) {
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
