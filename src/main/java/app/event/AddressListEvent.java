/*
 * Passes a list of android.location.Address results on the UI bus. After the base fields, the list
 * is parcelled as a typed list of Address objects.
 */
package app.event;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * Bus event AddressListEvent.
 */
@Event(type = Event.Type.UI)
public class AddressListEvent extends BaseEvent2 {

    /**
     * Parcel rebuilds the event through this creator, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AddressListEvent> CREATOR = new Parcelable.Creator<AddressListEvent>() {
        @Override
        public AddressListEvent createFromParcel(Parcel in) {
            return new AddressListEvent(in);
        }

        @Override
        public AddressListEvent[] newArray(int size) {
            return new AddressListEvent[size];
        }
    };

    private List<Address> addresses;

    public AddressListEvent() {
    }

    protected AddressListEvent(Parcel in) {
        super(in);
        // Each element is rebuilt with Address.CREATOR into a new ArrayList. A null list written
        // by writeTypedList reads back as null, not as an empty list.
        addresses = in.createTypedArrayList(Address.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(addresses);
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    /**
     * Stores the caller's list itself, so in-process changes to it show through getAddresses.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }
}
