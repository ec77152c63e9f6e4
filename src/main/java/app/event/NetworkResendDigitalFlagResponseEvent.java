package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkResendDigitalFlagResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkResendDigitalFlagResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkResendDigitalFlagResponseEvent> CREATOR = new Parcelable.Creator<NetworkResendDigitalFlagResponseEvent>() {
        @Override
        public NetworkResendDigitalFlagResponseEvent createFromParcel(Parcel in) {
            return new NetworkResendDigitalFlagResponseEvent(in);
        }

        @Override
        public NetworkResendDigitalFlagResponseEvent[] newArray(int size) {
            return new NetworkResendDigitalFlagResponseEvent[size];
        }
    };

    public NetworkResendDigitalFlagResponseEvent() {
    }

    protected NetworkResendDigitalFlagResponseEvent(Parcel in) {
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
