/*
 * Request event with no fields of its own; its parcel is entirely the BaseEvent2 state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkSetRtpConsumedRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkSetRtpConsumedRequestEvent extends BaseEvent2 {

    /**
     * Static CREATOR used by Parcel to rebuild instances through the protected constructor and to
     * build arrays of this type.
     */
    public static final Parcelable.Creator<NetworkSetRtpConsumedRequestEvent> CREATOR = new Parcelable.Creator<NetworkSetRtpConsumedRequestEvent>() {
        @Override
        public NetworkSetRtpConsumedRequestEvent createFromParcel(Parcel in) {
            return new NetworkSetRtpConsumedRequestEvent(in);
        }

        @Override
        public NetworkSetRtpConsumedRequestEvent[] newArray(int size) {
            return new NetworkSetRtpConsumedRequestEvent[size];
        }
    };

    public NetworkSetRtpConsumedRequestEvent() {
    }

    /**
     * Must read in the same order that writeToParcel writes; both touch only the base fields.
     */
    protected NetworkSetRtpConsumedRequestEvent(Parcel in) {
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
