package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event with a text and a number in the base error fields.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkErrorEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkErrorEvent> CREATOR = new Parcelable.Creator<NetworkErrorEvent>() {
        @Override
        public NetworkErrorEvent createFromParcel(Parcel in) {
            return new NetworkErrorEvent(in);
        }

        @Override
        public NetworkErrorEvent[] newArray(int size) {
            return new NetworkErrorEvent[size];
        }
    };

    public NetworkErrorEvent() {
    }

    /**
     * An event carrying a text and a number in the base error fields (getErrorMessage,
     * getErrorCode); the geocoder request uses them for the address and the number of results.
     */
    public NetworkErrorEvent(String errorMessage, int errorCode) {
        setErrorMessage(errorMessage);
        setHttpCode(errorCode);
    }

    protected NetworkErrorEvent(Parcel in) {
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
