package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkProspectInfoResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkProspectInfoResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkProspectInfoResponseEvent> CREATOR = new Parcelable.Creator<NetworkProspectInfoResponseEvent>() {
        @Override
        public NetworkProspectInfoResponseEvent createFromParcel(Parcel in) {
            return new NetworkProspectInfoResponseEvent(in);
        }

        @Override
        public NetworkProspectInfoResponseEvent[] newArray(int size) {
            return new NetworkProspectInfoResponseEvent[size];
        }
    };

    public NetworkProspectInfoResponseEvent() {
    }

    protected NetworkProspectInfoResponseEvent(Parcel in) {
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
