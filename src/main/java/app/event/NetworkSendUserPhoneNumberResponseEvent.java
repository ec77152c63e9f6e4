package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkSendUserPhoneNumberResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkSendUserPhoneNumberResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkSendUserPhoneNumberResponseEvent> CREATOR = new Parcelable.Creator<NetworkSendUserPhoneNumberResponseEvent>() {
        @Override
        public NetworkSendUserPhoneNumberResponseEvent createFromParcel(Parcel in) {
            return new NetworkSendUserPhoneNumberResponseEvent(in);
        }

        @Override
        public NetworkSendUserPhoneNumberResponseEvent[] newArray(int size) {
            return new NetworkSendUserPhoneNumberResponseEvent[size];
        }
    };

    public NetworkSendUserPhoneNumberResponseEvent() {
    }

    protected NetworkSendUserPhoneNumberResponseEvent(Parcel in) {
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
