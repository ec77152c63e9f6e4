/*
 * UI event with no payload of its own; creating and posting it is the whole signal, and parceling
 * passes straight to BaseEvent2.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ShareContractEvent.
 */
@Event(type = Event.Type.UI)
public class ShareContractEvent extends BaseEvent2 {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * empty typed array.
     */
    public static final Parcelable.Creator<ShareContractEvent> CREATOR = new Parcelable.Creator<ShareContractEvent>() {
        @Override
        public ShareContractEvent createFromParcel(Parcel in) {
            return new ShareContractEvent(in);
        }

        @Override
        public ShareContractEvent[] newArray(int size) {
            return new ShareContractEvent[size];
        }
    };

    public ShareContractEvent() {
    }

    protected ShareContractEvent(Parcel in) {
        super(in);
    }

    /**
     * Returns 0 because nothing carried is a file descriptor.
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
