package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSetSelectedFleetContactsResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSetSelectedFleetContactsResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSetSelectedFleetContactsResponseEvent> CREATOR = new Parcelable.Creator<DataSetSelectedFleetContactsResponseEvent>() {
        @Override
        public DataSetSelectedFleetContactsResponseEvent createFromParcel(Parcel in) {
            return new DataSetSelectedFleetContactsResponseEvent(in);
        }

        @Override
        public DataSetSelectedFleetContactsResponseEvent[] newArray(int size) {
            return new DataSetSelectedFleetContactsResponseEvent[size];
        }
    };

    public DataSetSelectedFleetContactsResponseEvent() {
    }

    protected DataSetSelectedFleetContactsResponseEvent(Parcel in) {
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
