/*
 * Network-type event carrying a list of ListDataItem, parcelled as a typed list after the base
 * fields. isValid adds to the base check the rule that the list is non-null and has at least one
 * item.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem;

import java.util.List;

@Event(type = Event.Type.NETWORK)
public class TypedListEvent3 extends BaseEvent2 implements Parcelable {

    private List<ListDataItem> items;

    public TypedListEvent3() {
    }

    protected TypedListEvent3(Parcel in) {
        super(in);
        // createTypedArrayList builds each element with ListDataItem.CREATOR and pairs with
        // writeTypedList. A list written as null comes back as null, so items can be null after
        // unparceling.
        items = in.createTypedArrayList(ListDataItem.CREATOR);
    }

    public static final Creator<TypedListEvent3> CREATOR = new Creator<TypedListEvent3>() {
        @Override
        public TypedListEvent3 createFromParcel(Parcel in) {
            return new TypedListEvent3(in);
        }

        @Override
        public TypedListEvent3[] newArray(int size) {
            return new TypedListEvent3[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) {
            return false;
        }
        // Example: a valid base with an empty list gives false, and with one item gives true. A
        // null list, possible after reading a null typed list, also gives false.
        if (items == null || items.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    public List<ListDataItem> getItems() {
        return items;
    }

    public void setItems(List<ListDataItem> items) {
        this.items = items;
    }
}
