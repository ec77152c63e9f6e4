/*
 * A UI-type bus event that wraps one Notification, set with setPayload and parceled after the base
 * fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.Notification;
import com.baseandroid.events.Event;

/**
 * Bus event PayloadDataEvent.
 */
@Event(type = Event.Type.UI)
public class PayloadDataEvent extends BaseEvent2 {

    public static final Parcelable.Creator<PayloadDataEvent> CREATOR = new Parcelable.Creator<PayloadDataEvent>() {
        @Override
        public PayloadDataEvent createFromParcel(Parcel in) {
            return new PayloadDataEvent(in);
        }

        @Override
        public PayloadDataEvent[] newArray(int size) {
            return new PayloadDataEvent[size];
        }
    };

    private Notification payload;

    public PayloadDataEvent() {
    }

    protected PayloadDataEvent(Parcel in) {
        super(in);
        // readValue rebuilds whatever writeValue stored, using this class's loader to resolve the
        // Notification type; a payload that was never set is written as null and comes back as
        // null.
        payload = (Notification) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(payload);
    }

    public void setPayload(Notification payload) {
        this.payload = payload;
    }
}
