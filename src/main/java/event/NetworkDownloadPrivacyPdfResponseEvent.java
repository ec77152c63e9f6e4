package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkDownloadPrivacyPdfResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkDownloadPrivacyPdfResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkDownloadPrivacyPdfResponseEvent> CREATOR = new Parcelable.Creator<NetworkDownloadPrivacyPdfResponseEvent>() {
        @Override
        public NetworkDownloadPrivacyPdfResponseEvent createFromParcel(Parcel in) {
            return new NetworkDownloadPrivacyPdfResponseEvent(in);
        }

        @Override
        public NetworkDownloadPrivacyPdfResponseEvent[] newArray(int size) {
            return new NetworkDownloadPrivacyPdfResponseEvent[size];
        }
    };

    public NetworkDownloadPrivacyPdfResponseEvent() {
    }

    protected NetworkDownloadPrivacyPdfResponseEvent(Parcel in) {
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
