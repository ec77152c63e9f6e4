/*
 * Holds a list of Attachment objects as a UI-type event, set through setItems and read through
 * getItems. The list is parceled after the superclass state, and Attachment.CREATOR rebuilds each
 * element.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import java.util.List;

import app.model3.Attachment;

@Event(type = Event.Type.UI)
public class ListDataEvent extends BaseEvent2 {
    public static final Creator<ListDataEvent> CREATOR = new Creator<ListDataEvent>() {
        @Override
        public ListDataEvent createFromParcel(Parcel in) {
            return new ListDataEvent(in);
        }

        @Override
        public ListDataEvent[] newArray(int size) {
            return new ListDataEvent[size];
        }
    };

    private List<Attachment> items;

    protected ListDataEvent(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the list after the superclass fields.
        // A list written as null stays null.
        items = in.createTypedArrayList(Attachment.CREATOR);
    }

    public ListDataEvent() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    public List<Attachment> getItems() {
        return items;
    }

    public void setItems(List<Attachment> items) {
        this.items = items;
    }
}
