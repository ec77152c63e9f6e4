package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkTrackingAlertsResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkTrackingAlertsResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkTrackingAlertsResponseEvent> CREATOR = new Parcelable.Creator<NetworkTrackingAlertsResponseEvent>() {
        @Override
        public NetworkTrackingAlertsResponseEvent createFromParcel(Parcel in) {
            return new NetworkTrackingAlertsResponseEvent(in);
        }

        @Override
        public NetworkTrackingAlertsResponseEvent[] newArray(int size) {
            return new NetworkTrackingAlertsResponseEvent[size];
        }
    };

    public NetworkTrackingAlertsResponseEvent() {
    }

    protected NetworkTrackingAlertsResponseEvent(Parcel in) {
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
