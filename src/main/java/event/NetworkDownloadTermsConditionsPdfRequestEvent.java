package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkDownloadTermsConditionsPdfRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkDownloadTermsConditionsPdfRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkDownloadTermsConditionsPdfRequestEvent> CREATOR = new Parcelable.Creator<NetworkDownloadTermsConditionsPdfRequestEvent>() {
        @Override
        public NetworkDownloadTermsConditionsPdfRequestEvent createFromParcel(Parcel in) {
            return new NetworkDownloadTermsConditionsPdfRequestEvent(in);
        }

        @Override
        public NetworkDownloadTermsConditionsPdfRequestEvent[] newArray(int size) {
            return new NetworkDownloadTermsConditionsPdfRequestEvent[size];
        }
    };

    public NetworkDownloadTermsConditionsPdfRequestEvent() {
    }

    protected NetworkDownloadTermsConditionsPdfRequestEvent(Parcel in) {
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
