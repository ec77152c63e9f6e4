/*
 * UI-tagged event describing a screen: a list of PolicyItem, a list of PolicyGroup, a label and
 * three booleans (enabled, flagK, flagL), all set through setters. After the base state, the
 * Parcel holds items, subItems, label and then the three booleans as ints, and the constructor
 * reads them back in that same order. A fresh instance starts with enabled true and the other two
 * flags false.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import java.util.List;

import app.model3.PolicyGroup;
import app.model3.PolicyItem;

@Event(type = Event.Type.UI)
public class ScreenStateEvent extends BaseEvent2 {


    public List<PolicyGroup> getSubItems() {
        return subItems;
    }

    private List<PolicyItem> items;
    private List<PolicyGroup> subItems;



    private String label;
    /**
     * Defaults to true, so enabled holds unless setEnabled(false) is called. A Parcel round trip
     * restores whatever value was written.
     */
    private boolean enabled = true;
    private boolean flagK;

    public String getLabel() {
        return label;
    }

    public boolean isFlagL() {
        return flagL;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFlagK(boolean flagK) {
        this.flagK = flagK;
    }

    public void setFlagL(boolean flagL) {
        this.flagL = flagL;
    }

    private boolean flagL;

    public void setItems(List<PolicyItem> items) {
        this.items = items;
    }

    public void setSubItems(List<PolicyGroup> subItems) {
        this.subItems = subItems;
    }

    public ScreenStateEvent() {
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected ScreenStateEvent(Parcel in) {
        super(in);
        // Both lists use typed creators, so a null list stays null and the elements need no class
        // name in the stream.
        items = in.createTypedArrayList(PolicyItem.CREATOR);
        subItems = in.createTypedArrayList(PolicyGroup.CREATOR);
        label = in.readString();
        // Each boolean is read as readInt() > 0, matching the 1 or 0 written in writeToParcel; a
        // negative int would read as false.
        enabled = in.readInt() > 0;
        flagK = in.readInt() > 0;
        flagL = in.readInt() > 0;
    }

    public static final Creator<ScreenStateEvent> CREATOR = new Creator<ScreenStateEvent>() {
        @Override
        public ScreenStateEvent createFromParcel(Parcel in) {
            return new ScreenStateEvent(in);
        }

        @Override
        public ScreenStateEvent[] newArray(int size) {
            return new ScreenStateEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
        dest.writeTypedList(subItems);
        dest.writeString(label);
        dest.writeInt(enabled ? 1:0);
        dest.writeInt(flagK ? 1:0);
        dest.writeInt(flagL ? 1:0);
    }

    public boolean isFlagK() {
        return flagK;
    }

    public List<PolicyItem> getItems() {
        return items;
    }


}
