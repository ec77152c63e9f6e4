/*
 * UI-tagged event carrying a count and a list of EmailEntry records, filled through its setters
 * and parcelled as an int followed by a generic list. Nothing ties count to the list's size.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import java.util.ArrayList;
import java.util.List;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailEntry;

@Event(type = Event.Type.UI)
public class CountListEvent extends BaseEvent2 implements Parcelable {
    private int count;
    private List<EmailEntry> items;

    public CountListEvent() {
    }

    protected CountListEvent(Parcel in) {
        super(in);
        count = in.readInt();
        // readList appends into an existing list, so a fresh ArrayList is created first.
        // EmailEntry's class loader lets it resolve the list's elements.
        items = new ArrayList<>();
        in.readList(items, EmailEntry.class.getClassLoader());


    }

    public static final Creator<CountListEvent> CREATOR = new Creator<CountListEvent>() {
        @Override
        public CountListEvent createFromParcel(Parcel in) {
            return new CountListEvent(in);
        }

        @Override
        public CountListEvent[] newArray(int size) {
            return new CountListEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        // writeList writes each element together with its type marker, which readList in the
        // Parcel constructor needs in order to rebuild the elements.
        dest.writeList(items);
    }

    public void setItems(List<EmailEntry> items) {
        this.items = items;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
