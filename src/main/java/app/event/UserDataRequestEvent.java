/*
 * Payload-free bus event marked with the NETWORK type. It adds no fields, so parcelling writes and
 * reads only what BaseEvent2 holds.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event UserDataRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class UserDataRequestEvent extends BaseEvent2 {

    /**
     * CREATOR hands each incoming Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<UserDataRequestEvent> CREATOR = new Parcelable.Creator<UserDataRequestEvent>() {
        @Override
        public UserDataRequestEvent createFromParcel(Parcel in) {
            return new UserDataRequestEvent(in);
        }

        @Override
        public UserDataRequestEvent[] newArray(int size) {
            return new UserDataRequestEvent[size];
        }
    };

    public UserDataRequestEvent() {
    }

    protected UserDataRequestEvent(Parcel in) {
        super(in);
    }

    /**
     * Returning 0 declares that the parcelled content holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
