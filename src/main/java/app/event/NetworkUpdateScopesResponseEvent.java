/*
 * Response event that declares no fields; parceling in both directions is just the base class's
 * work, so its type is what sets it apart on the bus.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkUpdateScopesResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkUpdateScopesResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkUpdateScopesResponseEvent> CREATOR = new Parcelable.Creator<NetworkUpdateScopesResponseEvent>() {
        @Override
        public NetworkUpdateScopesResponseEvent createFromParcel(Parcel in) {
            return new NetworkUpdateScopesResponseEvent(in);
        }

        @Override
        public NetworkUpdateScopesResponseEvent[] newArray(int size) {
            return new NetworkUpdateScopesResponseEvent[size];
        }
    };

    public NetworkUpdateScopesResponseEvent() {
    }

    /**
     * Reads only the base fields, which is all that writeToParcel writes.
     */
    protected NetworkUpdateScopesResponseEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are parceled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
