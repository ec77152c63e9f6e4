/*
 * A network-type bus event that pairs a LinkedProfile with a boolean user flag. Both are fixed by
 * the two-argument constructor and read through getProfile and getUser. Parceling writes the
 * profile with writeValue and then the flag as a byte, and the Parcel constructor reads them back
 * in that order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.LinkedProfile;
import com.baseandroid.events.Event;

/**
 * Bus event ProfileActivationRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ProfileActivationRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ProfileActivationRequestEvent> CREATOR = new Parcelable.Creator<ProfileActivationRequestEvent>() {
        @Override
        public ProfileActivationRequestEvent createFromParcel(Parcel in) {
            return new ProfileActivationRequestEvent(in);
        }

        @Override
        public ProfileActivationRequestEvent[] newArray(int size) {
            return new ProfileActivationRequestEvent[size];
        }
    };

    private LinkedProfile profile;
    private boolean user;

    public ProfileActivationRequestEvent() {
    }

    public ProfileActivationRequestEvent(LinkedProfile profile, boolean user) {
        this.profile = profile;
        this.user = user;
    }

    protected ProfileActivationRequestEvent(Parcel in) {
        super(in);
        // readValue resolves the LinkedProfile with this class's loader; a null profile
        // round-trips as null.
        profile = (LinkedProfile) in.readValue(getClass().getClassLoader());
        user = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(profile);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (user ? 1 : 0));
    }

    public LinkedProfile getProfile() {
        return profile;
    }

    public boolean getUser() {
        return user;
    }
}
