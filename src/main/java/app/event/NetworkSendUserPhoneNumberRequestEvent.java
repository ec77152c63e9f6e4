/*
 * Request event that declares no fields of its own; whatever it carries comes from BaseEvent2,
 * which also does all the parceling.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkSendUserPhoneNumberRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkSendUserPhoneNumberRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkSendUserPhoneNumberRequestEvent> CREATOR = new Parcelable.Creator<NetworkSendUserPhoneNumberRequestEvent>() {
        @Override
        public NetworkSendUserPhoneNumberRequestEvent createFromParcel(Parcel in) {
            return new NetworkSendUserPhoneNumberRequestEvent(in);
        }

        @Override
        public NetworkSendUserPhoneNumberRequestEvent[] newArray(int size) {
            return new NetworkSendUserPhoneNumberRequestEvent[size];
        }
    };

    /**
     * The only public way to create the event apart from unparceling.
     */
    public NetworkSendUserPhoneNumberRequestEvent() {
    }

    /**
     * Reads exactly the base fields written by writeToParcel and nothing more.
     */
    protected NetworkSendUserPhoneNumberRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are parceled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
