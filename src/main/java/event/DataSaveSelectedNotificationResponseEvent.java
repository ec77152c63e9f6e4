package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveSelectedNotificationResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveSelectedNotificationResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveSelectedNotificationResponseEvent> CREATOR = new Parcelable.Creator<DataSaveSelectedNotificationResponseEvent>() {
        @Override
        public DataSaveSelectedNotificationResponseEvent createFromParcel(Parcel in) {
            return new DataSaveSelectedNotificationResponseEvent(in);
        }

        @Override
        public DataSaveSelectedNotificationResponseEvent[] newArray(int size) {
            return new DataSaveSelectedNotificationResponseEvent[size];
        }
    };

    public DataSaveSelectedNotificationResponseEvent() {
    }

    protected DataSaveSelectedNotificationResponseEvent(Parcel in) {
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
