/*
 * A network-type bus event with no fields of its own; parceling only passes the BaseEvent2 part
 * through.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ProfileCodeResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ProfileCodeResponseEvent extends BaseEvent2 {

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<ProfileCodeResponseEvent> CREATOR = new Parcelable.Creator<ProfileCodeResponseEvent>() {
        @Override
        public ProfileCodeResponseEvent createFromParcel(Parcel in) {
            return new ProfileCodeResponseEvent(in);
        }

        @Override
        public ProfileCodeResponseEvent[] newArray(int size) {
            return new ProfileCodeResponseEvent[size];
        }
    };

    public ProfileCodeResponseEvent() {
    }

    protected ProfileCodeResponseEvent(Parcel in) {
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
