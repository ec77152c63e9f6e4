/*
 * Requests that a selected vehicle be saved, as a bus event marked NETWORK that carries one
 * AgentContact. The contact is written with writeValue after the base fields, and a null one comes
 * back as null.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import app.model3.AgentContact;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveSelectedVehicleItemRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveSelectedVehicleItemRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveSelectedVehicleItemRequestEvent> CREATOR = new Parcelable.Creator<DataSaveSelectedVehicleItemRequestEvent>() {
        @Override
        public DataSaveSelectedVehicleItemRequestEvent createFromParcel(Parcel in) {
            return new DataSaveSelectedVehicleItemRequestEvent(in);
        }

        @Override
        public DataSaveSelectedVehicleItemRequestEvent[] newArray(int size) {
            return new DataSaveSelectedVehicleItemRequestEvent[size];
        }
    };

    private AgentContact vehicle;

    public DataSaveSelectedVehicleItemRequestEvent() {
    }

    protected DataSaveSelectedVehicleItemRequestEvent(Parcel in) {
        super(in);
        // The cast requires that whatever writeValue stored was an AgentContact; this class's
        // loader lets Parcel resolve that type.
        vehicle = (AgentContact) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(vehicle);
    }

    public AgentContact getVehicle() {
        return vehicle;
    }
}
