/*
 * UI event carrying a list of Attachment items. It counts as valid only when the parent check
 * passes and the list holds at least one item, and it is parcelled as the BaseEvent2 state
 * followed by the typed list.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import app.model3.Attachment;

import com.baseandroid.events.Event;

import java.util.List;

@Event(type = Event.Type.UI)
public class ItemsEvent extends BaseEvent2 {

    private List<Attachment> items;

    public static final Parcelable.Creator<ItemsEvent> CREATOR = new Parcelable.Creator<ItemsEvent>() {
        @Override
        public ItemsEvent createFromParcel(Parcel in) {
            return new ItemsEvent(in);
        }

        @Override
        public ItemsEvent[] newArray(int size) {
            return new ItemsEvent[size];
        }
    };

    public ItemsEvent() {
    }

    protected ItemsEvent(Parcel in) {
        super(in);
        items = in.createTypedArrayList(Attachment.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Tightens the parent's validity rule by also requiring a non-null, non-empty list.
     */
    @Override
    public boolean isValid() {
        // Example: if the parent reports valid but items is an empty list, the result is false.
        // The null check comes before isEmpty so that a null list returns false instead of
        // throwing.
        return super.isValid() && items != null && !items.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's state, matching the constructor's read order.
        dest.writeTypedList(items);
    }

    public List<Attachment> getItems() {
        return items;
    }

    public void setItems(List<Attachment> items) {
        this.items = items;
    }
}
