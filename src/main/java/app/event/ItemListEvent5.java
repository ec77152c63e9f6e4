/*
 * UI-type event holding a list of AgentContact items through a getter and setter. The list is
 * stored by reference, so later changes the caller makes to it show through getItems.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.AgentContact;

import java.util.List;

@Event(type = Event.Type.UI)
public class ItemListEvent5  extends BaseEvent2 {

    /**
     * Null until setItems is called; getItems returns whatever was set, including null.
     */
    private List<AgentContact> items;

    public ItemListEvent5() {
    }

    protected ItemListEvent5(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ItemListEvent5> CREATOR = new Creator<ItemListEvent5>() {
        @Override
        public ItemListEvent5 createFromParcel(Parcel in) {
            return new ItemListEvent5(in);
        }

        @Override
        public ItemListEvent5[] newArray(int size) {
            return new ItemListEvent5[size];
        }
    };

    public List<AgentContact> getItems() {
        return items;
    }

    public void setItems(List<AgentContact> items) {
        this.items = items;
    }
}
