package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkErrorEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkErrorEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkErrorEvent> CREATOR = new Parcelable.Creator<NetworkErrorEvent>() {
        @Override
        public NetworkErrorEvent createFromParcel(Parcel in) {
            return new NetworkErrorEvent(in);
        }

        @Override
        public NetworkErrorEvent[] newArray(int size) {
            return new NetworkErrorEvent[size];
        }
    };

    public NetworkErrorEvent() {
    }

    protected NetworkErrorEvent(Parcel in) {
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
