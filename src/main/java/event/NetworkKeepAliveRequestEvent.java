package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkKeepAliveRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkKeepAliveRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkKeepAliveRequestEvent> CREATOR = new Parcelable.Creator<NetworkKeepAliveRequestEvent>() {
        @Override
        public NetworkKeepAliveRequestEvent createFromParcel(Parcel in) {
            return new NetworkKeepAliveRequestEvent(in);
        }

        @Override
        public NetworkKeepAliveRequestEvent[] newArray(int size) {
            return new NetworkKeepAliveRequestEvent[size];
        }
    };

    public NetworkKeepAliveRequestEvent() {
    }

    protected NetworkKeepAliveRequestEvent(Parcel in) {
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
