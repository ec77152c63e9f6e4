/*
 * Data event bundling a Report document with a title string and a note string. The fields are
 * filled through setters and cross process boundaries via a Parcel. The base event part comes
 * first, then the title, the document and the note.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;

@Event(type = Event.Type.DATA)
public class DocumentEvent extends BaseEvent {
    private String title;
    private Report document;
    private String note;

public static final Creator<DocumentEvent> CREATOR = new Creator<DocumentEvent>() {
        @Override
        public DocumentEvent createFromParcel(Parcel in) {
            return new DocumentEvent(in);
        }

        @Override
        public DocumentEvent[] newArray(int size) {
            return new DocumentEvent[size];
        }
    };

    public DocumentEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Report getDocument() {
        return document;
    }

    public String getTitle() {
        return title;
    }


    public void setDocument(Report document) {
        this.document = document;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Tags the save, so the screen can tell which of its saves a response answers.
     */
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order title, document, note must match the reads in the Parcel constructor. Each
        // string may be null. The document is written with its class name so that readParcelable
        // can resolve it through Report's class loader.
        dest.writeString(title);
        dest.writeParcelable(document, flags);
        dest.writeString(note);
    }

    protected DocumentEvent(Parcel in) {
        super(in);
        title = in.readString();
        document = in.readParcelable(Report.class.getClassLoader());
        note = in.readString();
    }
}
