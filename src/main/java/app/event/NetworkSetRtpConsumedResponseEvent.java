package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkSetRtpConsumedResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkSetRtpConsumedResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkSetRtpConsumedResponseEvent> CREATOR = new Parcelable.Creator<NetworkSetRtpConsumedResponseEvent>() {
        @Override
        public NetworkSetRtpConsumedResponseEvent createFromParcel(Parcel in) {
            return new NetworkSetRtpConsumedResponseEvent(in);
        }

        @Override
        public NetworkSetRtpConsumedResponseEvent[] newArray(int size) {
            return new NetworkSetRtpConsumedResponseEvent[size];
        }
    };

    public NetworkSetRtpConsumedResponseEvent() {
    }

    protected NetworkSetRtpConsumedResponseEvent(Parcel in) {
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
