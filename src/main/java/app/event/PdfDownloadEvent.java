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
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getFileTitle() {
        return title;
    }

    /**
     * The saved file, or the asset a demo answer points at.
     */
    public String getFilePath() {
        return path;
    }

    public String getFile() {
        return path;
    }

    public void setFilePath(String path) {
        this.path = path;
    }

    public void setUrl(String path) {
        this.path = path;
    }

    /**
     * The request's automatic flag: the document opens on its own and the flow moves on when it
     * is closed.
     */
    public boolean isOpenedExternally() {
        return jump;
    }

    public void setInline(boolean jump) {
        this.jump = jump;
    }

    public void setFromNetwork(boolean jump) {
        this.jump = jump;
    }

    public void setFromAssets(boolean jump) {
        this.jump = jump;
    }
}
