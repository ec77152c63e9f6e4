/*
 * Returns retrieved policies on the bus as a NETWORK-type event: a list of policy items, a list of
 * policy groups and three boolean flags. In this class only the Parcel constructor assigns the
 * fields, so an instance built with the no-argument constructor holds null lists and false flags.
 * After the BaseEvent2 state the parcel holds items, policies, subItems, flagK and flagL, and both
 * sides must keep that order.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import app.model3.PolicyGroup;
import app.model3.PolicyItem;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * Bus event RetrievePoliciesResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class RetrievePoliciesResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RetrievePoliciesResponseEvent> CREATOR = new Parcelable.Creator<RetrievePoliciesResponseEvent>() {
        @Override
        public RetrievePoliciesResponseEvent createFromParcel(Parcel in) {
            return new RetrievePoliciesResponseEvent(in);
        }

        @Override
        public RetrievePoliciesResponseEvent[] newArray(int size) {
            return new RetrievePoliciesResponseEvent[size];
        }
    };

    private List<PolicyItem> items;
    private boolean policies;
    private List<PolicyGroup> subItems;
    private boolean flagK;
    private boolean flagL;

    public RetrievePoliciesResponseEvent() {
    }

    protected RetrievePoliciesResponseEvent(Parcel in) {
        super(in);
        // The unchecked casts rely on writeToParcel having written these exact list types at this
        // position; the event's own class loader rebuilds the elements.
        items = (List<PolicyItem>) in.readValue(getClass().getClassLoader());
        policies = in.readByte() != 0;
        subItems = (List<PolicyGroup>) in.readValue(getClass().getClassLoader());
        flagK = in.readByte() != 0;
        flagL = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(items);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (policies ? 1 : 0));
        dest.writeValue(subItems);
        dest.writeByte((byte) (flagK ? 1 : 0));
        dest.writeByte((byte) (flagL ? 1 : 0));
    }

    /**
     * Returns the stored list itself, so the caller and the event share it.
     */
    public List<PolicyItem> getItems() {
        return items;
    }

    public boolean getPolicies() {
        return policies;
    }

    public List<PolicyGroup> getSubItems() {
        return subItems;
    }

    public boolean isFlagK() {
        return flagK;
    }

    public boolean isFlagL() {
        return flagL;
    }
}
