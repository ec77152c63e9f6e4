/*
 * Signals a failed notification save as a bus event marked DATA that has no fields of its own.
 * Both parcel paths only call the base class, so a parceled copy carries exactly what the base
 * writes.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveNotificationErrorEvent.
 */
@Event(type = Event.Type.DATA)
public class DataSaveNotificationErrorEvent extends BaseEvent2 {

    /**
     * Android finds this field by the name CREATOR; it rebuilds instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<DataSaveNotificationErrorEvent> CREATOR = new Parcelable.Creator<DataSaveNotificationErrorEvent>() {
        @Override
        public DataSaveNotificationErrorEvent createFromParcel(Parcel in) {
            return new DataSaveNotificationErrorEvent(in);
        }

        @Override
        public DataSaveNotificationErrorEvent[] newArray(int size) {
            return new DataSaveNotificationErrorEvent[size];
        }
    };

    public DataSaveNotificationErrorEvent() {
    }

    protected DataSaveNotificationErrorEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Kept so the write stays symmetric with the Parcel constructor, which reads only the base
        // fields.
        super.writeToParcel(dest, flags);
    }
}
