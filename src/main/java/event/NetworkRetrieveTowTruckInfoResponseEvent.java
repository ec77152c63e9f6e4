package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveTowTruckInfoResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveTowTruckInfoResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrieveTowTruckInfoResponseEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveTowTruckInfoResponseEvent>() {
        @Override
        public NetworkRetrieveTowTruckInfoResponseEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveTowTruckInfoResponseEvent(in);
        }

        @Override
        public NetworkRetrieveTowTruckInfoResponseEvent[] newArray(int size) {
            return new NetworkRetrieveTowTruckInfoResponseEvent[size];
        }
    };

    public NetworkRetrieveTowTruckInfoResponseEvent() {
    }

    protected NetworkRetrieveTowTruckInfoResponseEvent(Parcel in) {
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
