/*
 * Request event that adds no data to BaseEvent2; writing and reading the parcel are both left to
 * the base class, which keeps the two in step.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrievePositionRtpsRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrievePositionRtpsRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrievePositionRtpsRequestEvent> CREATOR = new Parcelable.Creator<NetworkRetrievePositionRtpsRequestEvent>() {
        @Override
        public NetworkRetrievePositionRtpsRequestEvent createFromParcel(Parcel in) {
            return new NetworkRetrievePositionRtpsRequestEvent(in);
        }

        @Override
        public NetworkRetrievePositionRtpsRequestEvent[] newArray(int size) {
            return new NetworkRetrievePositionRtpsRequestEvent[size];
        }
    };

    /**
     * Constructs the event with only base-class defaults.
     */
    public NetworkRetrievePositionRtpsRequestEvent() {
    }

    /**
     * Reads the base fields and stops, since nothing else was written.
     */
    protected NetworkRetrievePositionRtpsRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Returns 0, as the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
