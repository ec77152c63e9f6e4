/*
 * Sends the selected fleet contacts to the network layer as a NETWORK-type bus event. The caller
 * fills the list with setContacts, and getFleetContacts hands the same list back typed as List.
 * The list is parcelled after the BaseEvent2 state with writeValue and restored by the Parcel
 * constructor.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Bus event SetSelectedFleetContactsRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class SetSelectedFleetContactsRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SetSelectedFleetContactsRequestEvent> CREATOR = new Parcelable.Creator<SetSelectedFleetContactsRequestEvent>() {
        @Override
        public SetSelectedFleetContactsRequestEvent createFromParcel(Parcel in) {
            return new SetSelectedFleetContactsRequestEvent(in);
        }

        @Override
        public SetSelectedFleetContactsRequestEvent[] newArray(int size) {
            return new SetSelectedFleetContactsRequestEvent[size];
        }
    };

    private ArrayList<ContactInfo> contacts;

    public SetSelectedFleetContactsRequestEvent() {
    }

    protected SetSelectedFleetContactsRequestEvent(Parcel in) {
        super(in);
        // The cast assumes writeToParcel put an ArrayList of ContactInfo here; the event's class
        // loader rebuilds the elements.
        contacts = (ArrayList<ContactInfo>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(contacts);
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show through the event.
     */
    public void setContacts(ArrayList<ContactInfo> contacts) {
        this.contacts = contacts;
    }

    public List<ContactInfo> getFleetContacts() {
        return contacts;
    }
}
