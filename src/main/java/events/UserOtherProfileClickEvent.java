/*
 * Passes the linked profile the user clicked to UI listeners as a UI-type bus event. The profile
 * is given to the one-argument constructor and parcelled with writeValue after the BaseEvent2
 * state, then read back in the same position.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import app.model3.LinkedProfile;
import com.baseandroid.events.Event;

/**
 * Bus event UserOtherProfileClickEvent.
 */
@Event(type = Event.Type.UI)
public class UserOtherProfileClickEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UserOtherProfileClickEvent> CREATOR = new Parcelable.Creator<UserOtherProfileClickEvent>() {
        @Override
        public UserOtherProfileClickEvent createFromParcel(Parcel in) {
            return new UserOtherProfileClickEvent(in);
        }

        @Override
        public UserOtherProfileClickEvent[] newArray(int size) {
            return new UserOtherProfileClickEvent[size];
        }
    };

    private LinkedProfile payload;

    /**
     * Leaves payload null, so getPayload() returns null for events built this way.
     */
    public UserOtherProfileClickEvent() {
    }

    public UserOtherProfileClickEvent(LinkedProfile payload) {
        this.payload = payload;
    }

    protected UserOtherProfileClickEvent(Parcel in) {
        super(in);
        // The cast assumes writeToParcel stored a LinkedProfile here; the event's class loader is
        // used to rebuild it.
        payload = (LinkedProfile) in.readValue(getClass().getClassLoader());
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

    /**
     * Returns the stored profile itself, not a copy made by this class.
     */
    public LinkedProfile getPayload() {
        return payload;
    }
}
