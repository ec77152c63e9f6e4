package pdf;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * The answer to a {@link PdfDownloadRequest}: where the document was saved (a path, or a
 * pdfassets:// sample), the title to show with it, and whether it came from the network and opens
 * by itself. Success and error code come from the base event.
 */
@Event(type = Event.Type.NETWORK)
public class PdfDownloadEvent extends BaseEvent2 {

    public static final Parcelable.Creator<PdfDownloadEvent> CREATOR = new Parcelable.Creator<PdfDownloadEvent>() {
        @Override
        public PdfDownloadEvent createFromParcel(Parcel in) {
            return new PdfDownloadEvent(in);
        }

        @Override
        public PdfDownloadEvent[] newArray(int size) {
            return new PdfDownloadEvent[size];
        }
    };

    private String filePath;
    private String title;
    private boolean fromNetwork = true;
    private boolean inline;

    public PdfDownloadEvent() {
    }

    protected PdfDownloadEvent(Parcel in) {
        super(in);
        filePath = in.readString();
        title = in.readString();
        fromNetwork = in.readByte() != 0;
        inline = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(filePath);
        dest.writeString(title);
        dest.writeByte((byte) (fromNetwork ? 1 : 0));
        dest.writeByte((byte) (inline ? 1 : 0));
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFromNetwork() {
        return fromNetwork;
    }

    public void setFromNetwork(boolean fromNetwork) {
        this.fromNetwork = fromNetwork;
    }

    public boolean isInline() {
        return inline;
    }

    public void setInline(boolean inline) {
        this.inline = inline;
    }
}
