package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSetGeofencingTutorialBlockedResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSetGeofencingTutorialBlockedResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSetGeofencingTutorialBlockedResponseEvent> CREATOR = new Parcelable.Creator<DataSetGeofencingTutorialBlockedResponseEvent>() {
        @Override
        public DataSetGeofencingTutorialBlockedResponseEvent createFromParcel(Parcel in) {
            return new DataSetGeofencingTutorialBlockedResponseEvent(in);
        }

        @Override
        public DataSetGeofencingTutorialBlockedResponseEvent[] newArray(int size) {
            return new DataSetGeofencingTutorialBlockedResponseEvent[size];
        }
    };

    public DataSetGeofencingTutorialBlockedResponseEvent() {
    }

    protected DataSetGeofencingTutorialBlockedResponseEvent(Parcel in) {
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
