/*
 * Field-less request event: everything it carries is BaseEvent2 state, so parceling simply defers
 * to the base implementation.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkPneSyncUserRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkPneSyncUserRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkPneSyncUserRequestEvent> CREATOR = new Parcelable.Creator<NetworkPneSyncUserRequestEvent>() {
        @Override
        public NetworkPneSyncUserRequestEvent createFromParcel(Parcel in) {
            return new NetworkPneSyncUserRequestEvent(in);
        }

        @Override
        public NetworkPneSyncUserRequestEvent[] newArray(int size) {
            return new NetworkPneSyncUserRequestEvent[size];
        }
    };

    public NetworkPneSyncUserRequestEvent() {
    }

    /**
     * Must consume exactly what writeToParcel produced. Since both only call the base class, they
     * stay in step as long as a field is never added to one side alone.
     */
    protected NetworkPneSyncUserRequestEvent(Parcel in) {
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
