package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveGeofencingSelectedPositionResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveGeofencingSelectedPositionResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveGeofencingSelectedPositionResponseEvent> CREATOR = new Parcelable.Creator<DataSaveGeofencingSelectedPositionResponseEvent>() {
        @Override
        public DataSaveGeofencingSelectedPositionResponseEvent createFromParcel(Parcel in) {
            return new DataSaveGeofencingSelectedPositionResponseEvent(in);
        }

        @Override
        public DataSaveGeofencingSelectedPositionResponseEvent[] newArray(int size) {
            return new DataSaveGeofencingSelectedPositionResponseEvent[size];
        }
    };

    public DataSaveGeofencingSelectedPositionResponseEvent() {
    }

    protected DataSaveGeofencingSelectedPositionResponseEvent(Parcel in) {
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
