package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkDownloadPdfRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkDownloadPdfRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkDownloadPdfRequestEvent> CREATOR = new Parcelable.Creator<NetworkDownloadPdfRequestEvent>() {
        @Override
        public NetworkDownloadPdfRequestEvent createFromParcel(Parcel in) {
            return new NetworkDownloadPdfRequestEvent(in);
        }

        @Override
        public NetworkDownloadPdfRequestEvent[] newArray(int size) {
            return new NetworkDownloadPdfRequestEvent[size];
        }
    };

    private String fileName;
    private boolean title;
    private String url;

    public NetworkDownloadPdfRequestEvent() {
    }

    protected NetworkDownloadPdfRequestEvent(Parcel in) {
        super(in);
        fileName = in.readString();
        title = in.readByte() != 0;
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileName);
        dest.writeByte((byte) (title ? 1 : 0));
        dest.writeString(url);
    }

    public String getFileName() {
        return fileName;
    }

    public boolean getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
