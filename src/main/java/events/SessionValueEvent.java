/*
 * Signals a session value to UI listeners as a UI-type bus event with no fields of its own.
 * Parcelling only delegates to BaseEvent2.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event SessionValueEvent.
 */
@Event(type = Event.Type.UI)
public class SessionValueEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SessionValueEvent> CREATOR = new Parcelable.Creator<SessionValueEvent>() {
        @Override
        public SessionValueEvent createFromParcel(Parcel in) {
            return new SessionValueEvent(in);
        }

        @Override
        public SessionValueEvent[] newArray(int size) {
            return new SessionValueEvent[size];
        }
    };

    public SessionValueEvent() {
    }

    /**
     * Reads only the base state, mirroring writeToParcel.
     */
    protected SessionValueEvent(Parcel in) {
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
