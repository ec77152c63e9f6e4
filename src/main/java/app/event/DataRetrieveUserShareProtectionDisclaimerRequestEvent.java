package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveUserShareProtectionDisclaimerRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveUserShareProtectionDisclaimerRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveUserShareProtectionDisclaimerRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveUserShareProtectionDisclaimerRequestEvent>() {
        @Override
        public DataRetrieveUserShareProtectionDisclaimerRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveUserShareProtectionDisclaimerRequestEvent(in);
        }

        @Override
        public DataRetrieveUserShareProtectionDisclaimerRequestEvent[] newArray(int size) {
            return new DataRetrieveUserShareProtectionDisclaimerRequestEvent[size];
        }
    };

    public DataRetrieveUserShareProtectionDisclaimerRequestEvent() {
    }

    protected DataRetrieveUserShareProtectionDisclaimerRequestEvent(Parcel in) {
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
