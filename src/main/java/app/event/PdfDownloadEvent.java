package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event PdfDownloadEvent.
 */
@Event(type = Event.Type.UI)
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

    private String title;
    private String path;
    private boolean interrupted;
    private boolean jump;
    private boolean fromNetwork = true;

    public PdfDownloadEvent() {
    }

    /**
     * The saved file (null when it could not be saved), whether the download was interrupted, and whether the flow moves on after it.
     */
    public PdfDownloadEvent(String path, boolean interrupted, boolean jump) {
        this.path = path;
        this.interrupted = interrupted;
        this.jump = jump;
    }

    protected PdfDownloadEvent(Parcel in) {
        super(in);
        title = in.readString();
        interrupted = in.readByte() != 0;
        jump = in.readByte() != 0;
        path = in.readString();
        fromNetwork = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeByte((byte) (interrupted ? 1 : 0));
        dest.writeByte((byte) (jump ? 1 : 0));
        dest.writeString(path);
        dest.writeByte((byte) (fromNetwork ? 1 : 0));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return path;
    }

    /** A path, or a pdfassets:// sample that the viewer reads from the assets. */
    public void setFilePath(String path) {
        this.path = path;
    }

    public void setJump(boolean jump) {
        this.jump = jump;
    }

    /** False for a document that did not come from the backend (the demo sample). */
    public void setFromNetwork(boolean fromNetwork) {
        this.fromNetwork = fromNetwork;
    }

    /**
     * The request's automatic flag (jump): the document opens on its own and the flow moves on
     * when the viewer is closed.
     */
    public boolean isOpenedExternally() {
        return jump;
    }
}
