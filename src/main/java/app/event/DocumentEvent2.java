/*
 * Wraps a Notification named document as a UI-tagged event on BaseEvent2, with a getter and
 * setter. The parcel carries the document as a nested Parcelable, written by writeToParcel and
 * read back by the Parcel constructor with Notification's class loader. CREATOR connects that
 * constructor to the platform's unparcelling.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model3.Notification;

@Event(type = Event.Type.UI)
public class DocumentEvent2 extends BaseEvent2 implements Parcelable {


    private Notification document;

    public DocumentEvent2() {

    }

    public Notification getDocument() {
        return document;
    }

    public void setDocument(Notification document) {
        this.document = document;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null document is written as a null marker and reads back as null.
        dest.writeParcelable(this.document, flags);
    }

    protected DocumentEvent2(Parcel in) {
        this.document = in.readParcelable(Notification.class.getClassLoader());
    }

    public static final Creator<DocumentEvent2> CREATOR = new Creator<DocumentEvent2>() {
        @Override
        public DocumentEvent2 createFromParcel(Parcel source) {
            return new DocumentEvent2(source);
        }

        @Override
        public DocumentEvent2[] newArray(int size) {
            return new DocumentEvent2[size];
        }
    };
}
