package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkDownloadPdfResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkDownloadPdfResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkDownloadPdfResponseEvent> CREATOR = new Parcelable.Creator<NetworkDownloadPdfResponseEvent>() {
        @Override
        public NetworkDownloadPdfResponseEvent createFromParcel(Parcel in) {
            return new NetworkDownloadPdfResponseEvent(in);
        }

        @Override
        public NetworkDownloadPdfResponseEvent[] newArray(int size) {
            return new NetworkDownloadPdfResponseEvent[size];
        }
    };

    public NetworkDownloadPdfResponseEvent() {
    }

    protected NetworkDownloadPdfResponseEvent(Parcel in) {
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
