/*
 * Requests that a selected notification be saved, as a bus event marked NETWORK that carries one
 * long value. The value is written after the base fields and read back in the same place. An
 * instance made with the no-argument constructor carries zero.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveSelectedNotificationRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveSelectedNotificationRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveSelectedNotificationRequestEvent> CREATOR = new Parcelable.Creator<DataSaveSelectedNotificationRequestEvent>() {
        @Override
        public DataSaveSelectedNotificationRequestEvent createFromParcel(Parcel in) {
            return new DataSaveSelectedNotificationRequestEvent(in);
        }

        @Override
        public DataSaveSelectedNotificationRequestEvent[] newArray(int size) {
            return new DataSaveSelectedNotificationRequestEvent[size];
        }
    };

    private long notification;

    public DataSaveSelectedNotificationRequestEvent() {
    }

    protected DataSaveSelectedNotificationRequestEvent(Parcel in) {
        super(in);
        // Must come after super(in), mirroring writeToParcel; reading it before the base fields
        // would misalign every value.
        notification = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(notification);
    }

    public long getNotification() {
        return notification;
    }
}
