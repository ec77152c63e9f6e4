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

    public PdfDownloadEvent() {
    }

    protected PdfDownloadEvent(Parcel in) {
        super(in);
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
