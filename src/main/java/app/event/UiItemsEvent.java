/*
 * Bus event carrying a list of Link items. The list is parcelled with writeValue after the
 * BaseEvent2 fields and read back in the same order by the Parcel constructor.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.Link;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * Bus event UiItemsEvent.
 */
@Event(type = Event.Type.UI)
public class UiItemsEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UiItemsEvent> CREATOR = new Parcelable.Creator<UiItemsEvent>() {
        @Override
        public UiItemsEvent createFromParcel(Parcel in) {
            return new UiItemsEvent(in);
        }

        @Override
        public UiItemsEvent[] newArray(int size) {
            return new UiItemsEvent[size];
        }
    };

    private List<Link> items;

    public UiItemsEvent() {
    }

    protected UiItemsEvent(Parcel in) {
        super(in);
        // The cast of the untyped readValue result is unchecked. This event's class loader is
        // passed for rebuilding the elements, and a null list comes back as null.
        items = (List<Link>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(items);
    }

    public List<Link> getItems() {
        return items;
    }

    public void setItems(List<Link> items) {
        this.items = items;
    }
}
