package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveClientTicketsRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveClientTicketsRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrieveClientTicketsRequestEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveClientTicketsRequestEvent>() {
        @Override
        public NetworkRetrieveClientTicketsRequestEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveClientTicketsRequestEvent(in);
        }

        @Override
        public NetworkRetrieveClientTicketsRequestEvent[] newArray(int size) {
            return new NetworkRetrieveClientTicketsRequestEvent[size];
        }
    };

    private String clientId;

    public NetworkRetrieveClientTicketsRequestEvent() {
    }

    protected NetworkRetrieveClientTicketsRequestEvent(Parcel in) {
        super(in);
        clientId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(clientId);
    }

    public String getClientId() {
        return clientId;
    }
}
