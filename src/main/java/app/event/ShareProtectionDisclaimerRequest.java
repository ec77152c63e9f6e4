package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ShareProtectionDisclaimerRequest.
 */
@Event(type = Event.Type.NETWORK)
public class ShareProtectionDisclaimerRequest extends BaseEvent2 {

    public static final Parcelable.Creator<ShareProtectionDisclaimerRequest> CREATOR = new Parcelable.Creator<ShareProtectionDisclaimerRequest>() {
        @Override
        public ShareProtectionDisclaimerRequest createFromParcel(Parcel in) {
            return new ShareProtectionDisclaimerRequest(in);
        }

        @Override
        public ShareProtectionDisclaimerRequest[] newArray(int size) {
            return new ShareProtectionDisclaimerRequest[size];
        }
    };

    public ShareProtectionDisclaimerRequest() {
    }

    protected ShareProtectionDisclaimerRequest(Parcel in) {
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
