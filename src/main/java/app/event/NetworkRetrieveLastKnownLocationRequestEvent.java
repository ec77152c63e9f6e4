/*
 * Field-less request event whose whole parcel is the inherited BaseEvent2 state; it differs from
 * its siblings only by its type.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveLastKnownLocationRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveLastKnownLocationRequestEvent extends BaseEvent2 {

    /**
     * Unmarshalling code finds this static CREATOR by name and uses it to call the protected
     * Parcel constructor or to allocate typed arrays.
     */
    public static final Parcelable.Creator<NetworkRetrieveLastKnownLocationRequestEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveLastKnownLocationRequestEvent>() {
        @Override
        public NetworkRetrieveLastKnownLocationRequestEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveLastKnownLocationRequestEvent(in);
        }

        @Override
        public NetworkRetrieveLastKnownLocationRequestEvent[] newArray(int size) {
            return new NetworkRetrieveLastKnownLocationRequestEvent[size];
        }
    };

    /**
     * Plain construction leaves all state at the base class defaults.
     */
    public NetworkRetrieveLastKnownLocationRequestEvent() {
    }

    /**
     * Reads only the base fields, matching writeToParcel.
     */
    protected NetworkRetrieveLastKnownLocationRequestEvent(Parcel in) {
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
