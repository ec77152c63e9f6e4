/*
 * A network-type bus event with no data of its own, so the parcel holds only the BaseEvent2
 * fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event RetrieveUserShareProtectionDisclaimerRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class RetrieveUserShareProtectionDisclaimerRequestEvent extends BaseEvent2 {

    /**
     * Android requires this public static CREATOR field to rebuild the event from a Parcel;
     * createFromParcel calls the protected constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<RetrieveUserShareProtectionDisclaimerRequestEvent> CREATOR = new Parcelable.Creator<RetrieveUserShareProtectionDisclaimerRequestEvent>() {
        @Override
        public RetrieveUserShareProtectionDisclaimerRequestEvent createFromParcel(Parcel in) {
            return new RetrieveUserShareProtectionDisclaimerRequestEvent(in);
        }

        @Override
        public RetrieveUserShareProtectionDisclaimerRequestEvent[] newArray(int size) {
            return new RetrieveUserShareProtectionDisclaimerRequestEvent[size];
        }
    };

    public RetrieveUserShareProtectionDisclaimerRequestEvent() {
    }

    protected RetrieveUserShareProtectionDisclaimerRequestEvent(Parcel in) {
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
