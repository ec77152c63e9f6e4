/*
 * Network-typed bus event that carries nothing beyond BaseEvent2. Parcelling writes and reads only
 * the base state, so the event's class alone tells listeners what is requested.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRemoveSelectedVehicleItemRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRemoveSelectedVehicleItemRequestEvent extends BaseEvent2 {

    /**
     * Android rebuilds the event from a Parcel with the protected constructor; newArray only
     * allocates a null-filled array of the given size.
     */
    public static final Parcelable.Creator<DataRemoveSelectedVehicleItemRequestEvent> CREATOR = new Parcelable.Creator<DataRemoveSelectedVehicleItemRequestEvent>() {
        @Override
        public DataRemoveSelectedVehicleItemRequestEvent createFromParcel(Parcel in) {
            return new DataRemoveSelectedVehicleItemRequestEvent(in);
        }

        @Override
        public DataRemoveSelectedVehicleItemRequestEvent[] newArray(int size) {
            return new DataRemoveSelectedVehicleItemRequestEvent[size];
        }
    };

    public DataRemoveSelectedVehicleItemRequestEvent() {
    }

    protected DataRemoveSelectedVehicleItemRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero because the parcelled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
