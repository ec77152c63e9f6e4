package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveSelectedNotificationResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveSelectedNotificationResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveSelectedNotificationResponseEvent> CREATOR = new Parcelable.Creator<DataRetrieveSelectedNotificationResponseEvent>() {
        @Override
        public DataRetrieveSelectedNotificationResponseEvent createFromParcel(Parcel in) {
            return new DataRetrieveSelectedNotificationResponseEvent(in);
        }

        @Override
        public DataRetrieveSelectedNotificationResponseEvent[] newArray(int size) {
            return new DataRetrieveSelectedNotificationResponseEvent[size];
        }
    };

    public DataRetrieveSelectedNotificationResponseEvent() {
    }

    protected DataRetrieveSelectedNotificationResponseEvent(Parcel in) {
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
