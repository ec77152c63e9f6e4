/*
 * A network-type bus event describing a file download: a url, a title, a target name and a
 * progress flag, each set by its setter on an instance made with the no-argument constructor.
 * These four fields are parceled after the base fields in the order showProgress, targetName,
 * title, url, and are read back in that order.
 */
package app.event;

import app.event.BaseEvent2;
import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event PdfDownloadRequest.
 */
@Event(type = Event.Type.NETWORK)
public class PdfDownloadRequest extends BaseEvent2 {

    public static final Parcelable.Creator<PdfDownloadRequest> CREATOR = new Parcelable.Creator<PdfDownloadRequest>() {
        @Override
        public PdfDownloadRequest createFromParcel(Parcel in) {
            return new PdfDownloadRequest(in);
        }

        @Override
        public PdfDownloadRequest[] newArray(int size) {
            return new PdfDownloadRequest[size];
        }
    };

    private boolean showProgress;
    private String targetName;
    private String title;
    private String url;

    public PdfDownloadRequest() {
    }

    protected PdfDownloadRequest(Parcel in) {
        super(in);
        showProgress = in.readByte() != 0;
        targetName = in.readString();
        title = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (showProgress ? 1 : 0));
        dest.writeString(targetName);
        dest.writeString(title);
        dest.writeString(url);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * Besides keeping the name, this passes it to the inherited setClassName, so the base class
     * receives the same value.
     */
    public void setTargetName(String targetName) {
        this.targetName = targetName;
        setClassName(targetName);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Whether an earlier download of the same file is replaced (the download shows progress).
     */
    public boolean getTitle() {
        // Returns the showProgress flag stored by setShowProgress; the title string is returned by
        // getFileName instead.
        return showProgress;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The name the downloaded file is saved and shown under.
     */
    public String getFileName() {
        // Returns the title field that setTitle stores.
        return title;
    }
}
