/*
 * Payload-free request event; its type carries the meaning, while its parcel holds only what
 * BaseEvent2 writes.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveRemainingRtpsRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveRemainingRtpsRequestEvent extends BaseEvent2 {

    /**
     * This is the reconstruction path used when the event is unmarshalled from a Parcel.
     */
    public static final Parcelable.Creator<NetworkRetrieveRemainingRtpsRequestEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveRemainingRtpsRequestEvent>() {
        @Override
        public NetworkRetrieveRemainingRtpsRequestEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveRemainingRtpsRequestEvent(in);
        }

        @Override
        public NetworkRetrieveRemainingRtpsRequestEvent[] newArray(int size) {
            return new NetworkRetrieveRemainingRtpsRequestEvent[size];
        }
    };

    public NetworkRetrieveRemainingRtpsRequestEvent() {
    }

    protected NetworkRetrieveRemainingRtpsRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing follows the base write. A field added here must also be read, in the same
        // position, by the Parcel constructor.
        super.writeToParcel(dest, flags);
    }
}
