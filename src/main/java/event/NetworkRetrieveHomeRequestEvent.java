package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveHomeRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveHomeRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrieveHomeRequestEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveHomeRequestEvent>() {
        @Override
        public NetworkRetrieveHomeRequestEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveHomeRequestEvent(in);
        }

        @Override
        public NetworkRetrieveHomeRequestEvent[] newArray(int size) {
            return new NetworkRetrieveHomeRequestEvent[size];
        }
    };

    public NetworkRetrieveHomeRequestEvent() {
    }

    protected NetworkRetrieveHomeRequestEvent(Parcel in) {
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
