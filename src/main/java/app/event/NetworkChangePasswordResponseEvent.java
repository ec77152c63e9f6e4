package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkChangePasswordResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkChangePasswordResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkChangePasswordResponseEvent> CREATOR = new Parcelable.Creator<NetworkChangePasswordResponseEvent>() {
        @Override
        public NetworkChangePasswordResponseEvent createFromParcel(Parcel in) {
            return new NetworkChangePasswordResponseEvent(in);
        }

        @Override
        public NetworkChangePasswordResponseEvent[] newArray(int size) {
            return new NetworkChangePasswordResponseEvent[size];
        }
    };

    public NetworkChangePasswordResponseEvent() {
    }

    protected NetworkChangePasswordResponseEvent(Parcel in) {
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
