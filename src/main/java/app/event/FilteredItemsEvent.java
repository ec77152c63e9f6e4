/*
 * Data-tagged event carrying a list of Notification items together with an enabled flag, a title
 * and a count, all set through setters. After the base state, the Parcel holds the list, the flag
 * byte, the title and the count. Reading back drops every Notification whose isEmpty returns true,
 * so a list that went through a Parcel can be shorter than the one that was set.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.model3.Notification;

@Event(type = Event.Type.DATA)
public class FilteredItemsEvent extends BaseEvent2 implements Parcelable {

    private List<Notification> items;
    private boolean enabled;
    private String title;
    private int count;

    public FilteredItemsEvent() {
    }

    public int getCount() {
        return count;
    }

    protected FilteredItemsEvent(Parcel in) {
        super(in);
        items = new ArrayList<>();
        in.readList(items, Notification.class.getClassLoader());
        // Filtering happens after the whole list has been read, so the Parcel position is
        // unaffected. For example, three written items with one empty come back as two, while
        // count keeps whatever value was written.
        items = items.stream().filter(i -> !i.isEmpty()).collect(Collectors.toList());
        enabled = in.readByte() != 0;
        title = in.readString();
        count = in.readInt();

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(List<Notification> items) {
        this.items = items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(items);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(title);
        dest.writeInt(count);
    }

    public static final Creator<FilteredItemsEvent> CREATOR = new Creator<FilteredItemsEvent>() {
        @Override
        public FilteredItemsEvent createFromParcel(Parcel in) {
            return new FilteredItemsEvent(in);
        }

        @Override
        public FilteredItemsEvent[] newArray(int size) {
            return new FilteredItemsEvent[size];
        }
    };

    public List<Notification> getItems() {
        return items;
    }
}
