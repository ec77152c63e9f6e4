package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveClientTicketsResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveClientTicketsResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrieveClientTicketsResponseEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveClientTicketsResponseEvent>() {
        @Override
        public NetworkRetrieveClientTicketsResponseEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveClientTicketsResponseEvent(in);
        }

        @Override
        public NetworkRetrieveClientTicketsResponseEvent[] newArray(int size) {
            return new NetworkRetrieveClientTicketsResponseEvent[size];
        }
    };

    public NetworkRetrieveClientTicketsResponseEvent() {
    }

    protected NetworkRetrieveClientTicketsResponseEvent(Parcel in) {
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
