/*
 * Requests a privacy PDF download as a bus event marked NETWORK that carries no data of its own.
 * The subclass adds nothing to the parcel and defers to the base class in both directions.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkDownloadPrivacyPdfRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkDownloadPrivacyPdfRequestEvent extends BaseEvent2 {

    /**
     * Android finds this field by the name CREATOR and uses it to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<NetworkDownloadPrivacyPdfRequestEvent> CREATOR = new Parcelable.Creator<NetworkDownloadPrivacyPdfRequestEvent>() {
        @Override
        public NetworkDownloadPrivacyPdfRequestEvent createFromParcel(Parcel in) {
            return new NetworkDownloadPrivacyPdfRequestEvent(in);
        }

        @Override
        public NetworkDownloadPrivacyPdfRequestEvent[] newArray(int size) {
            return new NetworkDownloadPrivacyPdfRequestEvent[size];
        }
    };

    public NetworkDownloadPrivacyPdfRequestEvent() {
    }

    protected NetworkDownloadPrivacyPdfRequestEvent(Parcel in) {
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
