/*
 * Payload-free request event: it declares no fields beyond BaseEvent2, so its parcel holds only
 * what the base class writes.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkOptInRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkOptInRequestEvent extends BaseEvent2 {

    /**
     * Parcel reconstruction goes through this CREATOR into the protected constructor.
     */
    public static final Parcelable.Creator<NetworkOptInRequestEvent> CREATOR = new Parcelable.Creator<NetworkOptInRequestEvent>() {
        @Override
        public NetworkOptInRequestEvent createFromParcel(Parcel in) {
            return new NetworkOptInRequestEvent(in);
        }

        @Override
        public NetworkOptInRequestEvent[] newArray(int size) {
            return new NetworkOptInRequestEvent[size];
        }
    };

    public NetworkOptInRequestEvent() {
    }

    /**
     * Unparceling reads nothing beyond super(in), matching writeToParcel, which writes nothing
     * after the base fields.
     */
    protected NetworkOptInRequestEvent(Parcel in) {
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
