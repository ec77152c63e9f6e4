/*
 * Takes a VehicleRecord through setContract as a UI-tagged event on BaseEvent2. Parcelable support
 * comes from CREATOR, which builds instances from a parcel through the protected Parcel
 * constructor.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.VehicleRecord;

@Event(type = Event.Type.UI)
public class ContractUpdateEvent extends BaseEvent2 {

    private VehicleRecord contract;

    public void setContract(VehicleRecord contract) {
        this.contract = contract;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ContractUpdateEvent() {
    }

    protected ContractUpdateEvent(Parcel in) {
    }

    /**
     * newArray lets the platform allocate typed arrays of this event when it unparcels arrays.
     */
    public static final Creator<ContractUpdateEvent> CREATOR = new Creator<ContractUpdateEvent>() {
        @Override
        public ContractUpdateEvent createFromParcel(Parcel source) {
            return new ContractUpdateEvent(source);
        }

        @Override
        public ContractUpdateEvent[] newArray(int size) {
            return new ContractUpdateEvent[size];
        }
    };
}
