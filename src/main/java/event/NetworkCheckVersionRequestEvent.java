package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkCheckVersionRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkCheckVersionRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkCheckVersionRequestEvent> CREATOR = new Parcelable.Creator<NetworkCheckVersionRequestEvent>() {
        @Override
        public NetworkCheckVersionRequestEvent createFromParcel(Parcel in) {
            return new NetworkCheckVersionRequestEvent(in);
        }

        @Override
        public NetworkCheckVersionRequestEvent[] newArray(int size) {
            return new NetworkCheckVersionRequestEvent[size];
        }
    };

    public NetworkCheckVersionRequestEvent() {
    }

    protected NetworkCheckVersionRequestEvent(Parcel in) {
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
