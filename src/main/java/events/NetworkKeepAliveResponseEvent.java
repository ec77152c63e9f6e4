package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkKeepAliveResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkKeepAliveResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkKeepAliveResponseEvent> CREATOR = new Parcelable.Creator<NetworkKeepAliveResponseEvent>() {
        @Override
        public NetworkKeepAliveResponseEvent createFromParcel(Parcel in) {
            return new NetworkKeepAliveResponseEvent(in);
        }

        @Override
        public NetworkKeepAliveResponseEvent[] newArray(int size) {
            return new NetworkKeepAliveResponseEvent[size];
        }
    };

    public NetworkKeepAliveResponseEvent() {
    }

    protected NetworkKeepAliveResponseEvent(Parcel in) {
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
