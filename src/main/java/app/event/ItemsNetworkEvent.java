/*
 * Network-type event carrying a list of IncidentData items. It parcels the base fields followed by
 * the list. isValid adds a rule on top of the base check: the event is valid only when the list
 * holds at least one item.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.IncidentData;

import java.util.ArrayList;
import java.util.List;

@Event(type = Event.Type.NETWORK)
public class ItemsNetworkEvent extends BaseEvent2 implements Parcelable {

    private List<IncidentData> items;

    public ItemsNetworkEvent() {
    }

    /**
     * Reads the list into a new ArrayList using IncidentData's class loader, so after unparceling
     * items is non-null, though it may be empty, in which case isValid returns false.
     */
    protected ItemsNetworkEvent(Parcel in) {
        super(in);
        items = new ArrayList<>();
        in.readList(items, IncidentData.class.getClassLoader());
    }

    public static final Creator<ItemsNetworkEvent> CREATOR = new Creator<ItemsNetworkEvent>() {
        @Override
        public ItemsNetworkEvent createFromParcel(Parcel in) {
            return new ItemsNetworkEvent(in);
        }

        @Override
        public ItemsNetworkEvent[] newArray(int size) {
            return new ItemsNetworkEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // The base check runs first, and a failing base returns false before the list is looked
        // at. Example: a valid base with items of size 0 gives false, while size 3 gives true; a
        // null list also gives false.
        if (!super.isValid()) {
            return false;
        }
        if (items == null || items.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(items);
    }

    public List<IncidentData> getItems() {
        return items;
    }

    public void setItems(List<IncidentData> items) {
        this.items = items;
    }
}
