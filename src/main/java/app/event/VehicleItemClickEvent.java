/*
 * UI bus event carrying one AgentContact as its vehicle. The vehicle is set once through the
 * constructor, parcelled with writeValue after the BaseEvent2 fields, and read back in that order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.AgentContact;
import com.baseandroid.events.Event;

/**
 * Bus event VehicleItemClickEvent.
 */
@Event(type = Event.Type.UI)
public class VehicleItemClickEvent extends BaseEvent2 {

    public static final Parcelable.Creator<VehicleItemClickEvent> CREATOR = new Parcelable.Creator<VehicleItemClickEvent>() {
        @Override
        public VehicleItemClickEvent createFromParcel(Parcel in) {
            return new VehicleItemClickEvent(in);
        }

        @Override
        public VehicleItemClickEvent[] newArray(int size) {
            return new VehicleItemClickEvent[size];
        }
    };

    private AgentContact vehicle;

    /**
     * Without the argument, vehicle stays null; writeValue then parcels a null, which reads back
     * as null.
     */
    public VehicleItemClickEvent() {
    }

    public VehicleItemClickEvent(AgentContact vehicle) {
        this.vehicle = vehicle;
    }

    protected VehicleItemClickEvent(Parcel in) {
        super(in);
        // The cast of readValue is unchecked; this event's class loader is used to rebuild the
        // AgentContact.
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
