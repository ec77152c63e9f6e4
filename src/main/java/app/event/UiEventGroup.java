/*
 * A UI-type event grouping an AssistanceRequest with one RequestEvent and a list of RequestEvents.
 * Each of the three is set and read through plain accessors after the empty constructor.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AssistanceRequest;

import java.util.List;

@Event(type = Event.Type.UI)
public class UiEventGroup extends BaseEvent2 {
    public static final Creator<UiEventGroup> CREATOR
            = new Creator<UiEventGroup>() {
        @Override
        public UiEventGroup createFromParcel(Parcel in) {
            return new UiEventGroup(in);
        }
        @Override
        public UiEventGroup[] newArray(int size) {
            return new UiEventGroup[size];
        }
    };

    public UiEventGroup() {
    }

    protected UiEventGroup(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AssistanceRequest getDetails() {
        return details;
    }

    public AssistanceRequest.RequestEvent getItem() {
        return item;
    }

    public List<AssistanceRequest.RequestEvent> getItems() {
        return items;
    }

    public void setDetails(AssistanceRequest details) {
        this.details = details;
    }

    public void setItem(AssistanceRequest.RequestEvent item) {
        // item is stored independently of items; nothing here checks that it belongs to the list.
        this.item = item;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getItems.
     */
    public void setItems(List<AssistanceRequest.RequestEvent> items) {
        this.items = items;
    }

    /**
     * All three stay null until their setters are called.
     */
    private AssistanceRequest details;
    private AssistanceRequest.RequestEvent item;
    private List<AssistanceRequest.RequestEvent> items;
}
