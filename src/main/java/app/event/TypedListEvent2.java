/*
 * A UI-typed result carrying a label and a list of AgentItem entries, valid only when the base
 * check passes and the list holds at least one item. The list is parceled after the base state as
 * a typed list.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import app.model3.AgentItem;

import java.util.List;

@Event(type= Event.Type.UI)
public class TypedListEvent2 extends BaseResult {

    private String label;
    private List<AgentItem> items;
    public TypedListEvent2() {

    }

    protected TypedListEvent2(Parcel in) {
        super(in);
        // Rebuilds each item with AgentItem.CREATOR; a list written as null comes back as null.
        items = in.createTypedArrayList(AgentItem.CREATOR);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setItems(List<AgentItem> items) {
        this.items = items;
    }

    public static final Creator<TypedListEvent2> CREATOR = new Creator<TypedListEvent2>() {
        @Override
        public TypedListEvent2 createFromParcel(Parcel in) {
            return new TypedListEvent2(in);
        }

        @Override
        public TypedListEvent2[] newArray(int size) {
            return new TypedListEvent2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // Example: a null list and an empty list both give false, while one item with a passing
        // base check gives true.
        return super.isValid() && items != null && !items.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    public String getLabel() {
        return label;
    }

    public List<AgentItem> getItems() {
        return items;
    }
}
