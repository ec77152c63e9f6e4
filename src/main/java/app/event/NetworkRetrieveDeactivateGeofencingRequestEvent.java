/*
 * Carries one string key, set before posting and parceled after the base fields; the Parcel
 * constructor reads it back from the same position.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveDeactivateGeofencingRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveDeactivateGeofencingRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrieveDeactivateGeofencingRequestEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveDeactivateGeofencingRequestEvent>() {
        @Override
        public NetworkRetrieveDeactivateGeofencingRequestEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveDeactivateGeofencingRequestEvent(in);
        }

        @Override
        public NetworkRetrieveDeactivateGeofencingRequestEvent[] newArray(int size) {
            return new NetworkRetrieveDeactivateGeofencingRequestEvent[size];
        }
    };

    /**
     * Stays null unless setKey is called; writeString and readString carry a null through the
     * parcel unchanged.
     */
    private String key;

    public NetworkRetrieveDeactivateGeofencingRequestEvent() {
    }

    /**
     * super(in) must run first because writeToParcel writes the base fields before the key.
     */
    protected NetworkRetrieveDeactivateGeofencingRequestEvent(Parcel in) {
        super(in);
        key = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
    }

    public String getKey() {
        return key;
    }

    /**
     * Accepts any value, including null or empty; nothing is checked here.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
