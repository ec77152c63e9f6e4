/*
 * Request event without fields of its own; the whole parcel is the BaseEvent2 state, written by
 * super.writeToParcel and read back by super(in).
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkPneNotifyUserDataChangeRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkPneNotifyUserDataChangeRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkPneNotifyUserDataChangeRequestEvent> CREATOR = new Parcelable.Creator<NetworkPneNotifyUserDataChangeRequestEvent>() {
        @Override
        public NetworkPneNotifyUserDataChangeRequestEvent createFromParcel(Parcel in) {
            return new NetworkPneNotifyUserDataChangeRequestEvent(in);
        }

        @Override
        public NetworkPneNotifyUserDataChangeRequestEvent[] newArray(int size) {
            return new NetworkPneNotifyUserDataChangeRequestEvent[size];
        }
    };

    /**
     * This public no-argument constructor is the only way to create the event outside of
     * unparceling.
     */
    public NetworkPneNotifyUserDataChangeRequestEvent() {
    }

    protected NetworkPneNotifyUserDataChangeRequestEvent(Parcel in) {
        super(in);
    }

    /**
     * Returns 0 because no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
