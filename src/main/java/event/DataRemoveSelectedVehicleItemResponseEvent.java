package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRemoveSelectedVehicleItemResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRemoveSelectedVehicleItemResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRemoveSelectedVehicleItemResponseEvent> CREATOR = new Parcelable.Creator<DataRemoveSelectedVehicleItemResponseEvent>() {
        @Override
        public DataRemoveSelectedVehicleItemResponseEvent createFromParcel(Parcel in) {
            return new DataRemoveSelectedVehicleItemResponseEvent(in);
        }

        @Override
        public DataRemoveSelectedVehicleItemResponseEvent[] newArray(int size) {
            return new DataRemoveSelectedVehicleItemResponseEvent[size];
        }
    };

    public DataRemoveSelectedVehicleItemResponseEvent() {
    }

    protected DataRemoveSelectedVehicleItemResponseEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
