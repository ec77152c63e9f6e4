/*
 * Request event with no payload of its own: it adds no fields to BaseEvent2, so parceling and
 * unparceling are left entirely to the base class, and it differs from the other field-less events
 * here only by its type.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkGetSospensioneRcaDetailsRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkGetSospensioneRcaDetailsRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkGetSospensioneRcaDetailsRequestEvent> CREATOR = new Parcelable.Creator<NetworkGetSospensioneRcaDetailsRequestEvent>() {
        @Override
        public NetworkGetSospensioneRcaDetailsRequestEvent createFromParcel(Parcel in) {
            return new NetworkGetSospensioneRcaDetailsRequestEvent(in);
        }

        @Override
        public NetworkGetSospensioneRcaDetailsRequestEvent[] newArray(int size) {
            return new NetworkGetSospensioneRcaDetailsRequestEvent[size];
        }
    };

    public NetworkGetSospensioneRcaDetailsRequestEvent() {
    }

    /**
     * Reads back whatever the base writeToParcel stored; nothing follows, which matches the write
     * side.
     */
    protected NetworkGetSospensioneRcaDetailsRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
