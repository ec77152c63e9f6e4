package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event RetrieveUserShareProtectionDisclaimerResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class RetrieveUserShareProtectionDisclaimerResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RetrieveUserShareProtectionDisclaimerResponseEvent> CREATOR = new Parcelable.Creator<RetrieveUserShareProtectionDisclaimerResponseEvent>() {
        @Override
        public RetrieveUserShareProtectionDisclaimerResponseEvent createFromParcel(Parcel in) {
            return new RetrieveUserShareProtectionDisclaimerResponseEvent(in);
        }

        @Override
        public RetrieveUserShareProtectionDisclaimerResponseEvent[] newArray(int size) {
            return new RetrieveUserShareProtectionDisclaimerResponseEvent[size];
        }
    };

    public RetrieveUserShareProtectionDisclaimerResponseEvent() {
    }

    protected RetrieveUserShareProtectionDisclaimerResponseEvent(Parcel in) {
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
