/*
 * A data-type event carrying a PolicyItem named document, which is set after construction through
 * setDocument and read with getDocument. Parcel support comes from the base class: the parcel
 * constructor and writeToParcel both just call through to it.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import app.model3.PolicyItem;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class DataEventRef extends BaseEvent2 implements Parcelable {
    public static final Creator<DataEventRef> CREATOR
            = new Creator<DataEventRef>() {
        @Override
        public DataEventRef createFromParcel(Parcel in) {
            return new DataEventRef(in);
        }
        @Override
        public DataEventRef[] newArray(int size) {
            return new DataEventRef[size];
        }
    };

    protected DataEventRef(Parcel in) {
        super(in);
    }

    public DataEventRef() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Null until setDocument is called.
     */
    private PolicyItem document;

    public PolicyItem getDocument() {
        return document;
    }

    public void setDocument(PolicyItem document) {
        this.document = document;
    }
}
