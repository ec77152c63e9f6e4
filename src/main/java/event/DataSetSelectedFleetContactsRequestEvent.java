package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;
import java.util.List;

/**
 * Bus event DataSetSelectedFleetContactsRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSetSelectedFleetContactsRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSetSelectedFleetContactsRequestEvent> CREATOR = new Parcelable.Creator<DataSetSelectedFleetContactsRequestEvent>() {
        @Override
        public DataSetSelectedFleetContactsRequestEvent createFromParcel(Parcel in) {
            return new DataSetSelectedFleetContactsRequestEvent(in);
        }

        @Override
        public DataSetSelectedFleetContactsRequestEvent[] newArray(int size) {
            return new DataSetSelectedFleetContactsRequestEvent[size];
        }
    };

    private List<ContactInfo> fleetContacts;

    public DataSetSelectedFleetContactsRequestEvent() {
    }

    protected DataSetSelectedFleetContactsRequestEvent(Parcel in) {
        super(in);
        fleetContacts = (List<ContactInfo>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(fleetContacts);
    }

    public List<ContactInfo> getFleetContacts() {
        return fleetContacts;
    }
}
