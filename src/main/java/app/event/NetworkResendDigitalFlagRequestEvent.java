/*
 * Request event with no payload beyond BaseEvent2; it only supplies the Parcelable plumbing so the
 * event and its base state can be written to and restored from a Parcel.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkResendDigitalFlagRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkResendDigitalFlagRequestEvent extends BaseEvent2 {

    /**
     * The CREATOR must stay public and static and keep this name for Parcel reconstruction to find
     * it.
     */
    public static final Parcelable.Creator<NetworkResendDigitalFlagRequestEvent> CREATOR = new Parcelable.Creator<NetworkResendDigitalFlagRequestEvent>() {
        @Override
        public NetworkResendDigitalFlagRequestEvent createFromParcel(Parcel in) {
            return new NetworkResendDigitalFlagRequestEvent(in);
        }

        @Override
        public NetworkResendDigitalFlagRequestEvent[] newArray(int size) {
            return new NetworkResendDigitalFlagRequestEvent[size];
        }
    };

    public NetworkResendDigitalFlagRequestEvent() {
    }

    /**
     * Reads only the base fields, which is all that writeToParcel wrote.
     */
    protected NetworkResendDigitalFlagRequestEvent(Parcel in) {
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
