/*
 * Network-typed bus event that adds no data to BaseEvent2. Both directions of parcelling delegate
 * straight to the base class, so after a round trip only the base state and the event's class
 * remain.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveSelectedNotificationRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveSelectedNotificationRequestEvent extends BaseEvent2 {

    /**
     * Lets Android recreate the event from a Parcel through the protected constructor; newArray
     * only sizes an array of nulls.
     */
    public static final Parcelable.Creator<DataRetrieveSelectedNotificationRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveSelectedNotificationRequestEvent>() {
        @Override
        public DataRetrieveSelectedNotificationRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveSelectedNotificationRequestEvent(in);
        }

        @Override
        public DataRetrieveSelectedNotificationRequestEvent[] newArray(int size) {
            return new DataRetrieveSelectedNotificationRequestEvent[size];
        }
    };

    public DataRetrieveSelectedNotificationRequestEvent() {
    }

    protected DataRetrieveSelectedNotificationRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero: none of the parcelled contents is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
