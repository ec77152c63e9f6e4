package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkCheckVersionResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkCheckVersionResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkCheckVersionResponseEvent> CREATOR = new Parcelable.Creator<NetworkCheckVersionResponseEvent>() {
        @Override
        public NetworkCheckVersionResponseEvent createFromParcel(Parcel in) {
            return new NetworkCheckVersionResponseEvent(in);
        }

        @Override
        public NetworkCheckVersionResponseEvent[] newArray(int size) {
            return new NetworkCheckVersionResponseEvent[size];
        }
    };

    public NetworkCheckVersionResponseEvent() {
    }

    protected NetworkCheckVersionResponseEvent(Parcel in) {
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
