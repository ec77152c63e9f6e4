package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveSelectedVehicleItemResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveSelectedVehicleItemResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveSelectedVehicleItemResponseEvent> CREATOR = new Parcelable.Creator<DataSaveSelectedVehicleItemResponseEvent>() {
        @Override
        public DataSaveSelectedVehicleItemResponseEvent createFromParcel(Parcel in) {
            return new DataSaveSelectedVehicleItemResponseEvent(in);
        }

        @Override
        public DataSaveSelectedVehicleItemResponseEvent[] newArray(int size) {
            return new DataSaveSelectedVehicleItemResponseEvent[size];
        }
    };

    public DataSaveSelectedVehicleItemResponseEvent() {
    }

    protected DataSaveSelectedVehicleItemResponseEvent(Parcel in) {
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
