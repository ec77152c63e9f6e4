/*
 * Response event carrying only inherited BaseEvent2 state. With no fields added, its parcel layout
 * is the base class's own, and it stands apart from sibling events only by its type.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkPneNotifyUserDataChangeResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkPneNotifyUserDataChangeResponseEvent extends BaseEvent2 {

    /**
     * Android looks up this public static CREATOR by name when unmarshalling; createFromParcel
     * delegates to the Parcel constructor and newArray allocates typed arrays.
     */
    public static final Parcelable.Creator<NetworkPneNotifyUserDataChangeResponseEvent> CREATOR = new Parcelable.Creator<NetworkPneNotifyUserDataChangeResponseEvent>() {
        @Override
        public NetworkPneNotifyUserDataChangeResponseEvent createFromParcel(Parcel in) {
            return new NetworkPneNotifyUserDataChangeResponseEvent(in);
        }

        @Override
        public NetworkPneNotifyUserDataChangeResponseEvent[] newArray(int size) {
            return new NetworkPneNotifyUserDataChangeResponseEvent[size];
        }
    };

    public NetworkPneNotifyUserDataChangeResponseEvent() {
    }

    protected NetworkPneNotifyUserDataChangeResponseEvent(Parcel in) {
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
