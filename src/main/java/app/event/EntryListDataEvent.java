/*
 * UI-typed bus event carrying a list of Holder items and a name, parcelled after the BaseEvent2
 * state with the list first, then the name.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.Holder;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * Bus event EntryListDataEvent.
 */
@Event(type = Event.Type.UI)
public class EntryListDataEvent extends BaseEvent2 {

    public static final Parcelable.Creator<EntryListDataEvent> CREATOR = new Parcelable.Creator<EntryListDataEvent>() {
        @Override
        public EntryListDataEvent createFromParcel(Parcel in) {
            return new EntryListDataEvent(in);
        }

        @Override
        public EntryListDataEvent[] newArray(int size) {
            return new EntryListDataEvent[size];
        }
    };

    private List<Holder> items;
    private String name;

    public EntryListDataEvent() {
    }

    protected EntryListDataEvent(Parcel in) {
        super(in);
        // The cast is unchecked: readValue rebuilds whatever list writeValue wrote, using this
        // class's loader for any Parcelable elements.
        items = (List<Holder>) in.readValue(getClass().getClassLoader());
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(items);
        dest.writeString(name);
    }

    public List<Holder> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    /**
     * Takes a raw List, so the compiler does not check that elements are Holder; each element must
     * still be a value Parcel can write, or writeToParcel throws.
     */
    public void setEntries(List entries) {
        this.items = entries;
    }

    public void setName(String name) {
        this.name = name;
    }
}
