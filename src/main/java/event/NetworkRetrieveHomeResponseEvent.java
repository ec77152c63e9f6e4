package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveHomeResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveHomeResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrieveHomeResponseEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveHomeResponseEvent>() {
        @Override
        public NetworkRetrieveHomeResponseEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveHomeResponseEvent(in);
        }

        @Override
        public NetworkRetrieveHomeResponseEvent[] newArray(int size) {
            return new NetworkRetrieveHomeResponseEvent[size];
        }
    };

    public NetworkRetrieveHomeResponseEvent() {
    }

    protected NetworkRetrieveHomeResponseEvent(Parcel in) {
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
