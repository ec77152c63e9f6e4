package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkDownloadTermsConditionsPdfResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkDownloadTermsConditionsPdfResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkDownloadTermsConditionsPdfResponseEvent> CREATOR = new Parcelable.Creator<NetworkDownloadTermsConditionsPdfResponseEvent>() {
        @Override
        public NetworkDownloadTermsConditionsPdfResponseEvent createFromParcel(Parcel in) {
            return new NetworkDownloadTermsConditionsPdfResponseEvent(in);
        }

        @Override
        public NetworkDownloadTermsConditionsPdfResponseEvent[] newArray(int size) {
            return new NetworkDownloadTermsConditionsPdfResponseEvent[size];
        }
    };

    public NetworkDownloadTermsConditionsPdfResponseEvent() {
    }

    protected NetworkDownloadTermsConditionsPdfResponseEvent(Parcel in) {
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
