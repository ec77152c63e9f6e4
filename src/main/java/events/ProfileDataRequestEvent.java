/*
 * Requests profile data as a NETWORK-type bus event with no fields of its own. Parcelling only
 * delegates to BaseEvent2.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event ProfileDataRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ProfileDataRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ProfileDataRequestEvent> CREATOR = new Parcelable.Creator<ProfileDataRequestEvent>() {
        @Override
        public ProfileDataRequestEvent createFromParcel(Parcel in) {
            return new ProfileDataRequestEvent(in);
        }

        @Override
        public ProfileDataRequestEvent[] newArray(int size) {
            return new ProfileDataRequestEvent[size];
        }
    };

    public ProfileDataRequestEvent() {
    }

    /**
     * Reads only the base state, mirroring writeToParcel.
     */
    protected ProfileDataRequestEvent(Parcel in) {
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
