/*
 * Request event with no fields of its own, so its parcel consists of the BaseEvent2 state alone,
 * and the subclass just forwards both directions to the base.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveEvolvedRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveEvolvedRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrieveEvolvedRequestEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveEvolvedRequestEvent>() {
        @Override
        public NetworkRetrieveEvolvedRequestEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveEvolvedRequestEvent(in);
        }

        @Override
        public NetworkRetrieveEvolvedRequestEvent[] newArray(int size) {
            return new NetworkRetrieveEvolvedRequestEvent[size];
        }
    };

    public NetworkRetrieveEvolvedRequestEvent() {
    }

    protected NetworkRetrieveEvolvedRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero, because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing after the base fields, which is exactly what the Parcel constructor
        // expects to read.
        super.writeToParcel(dest, flags);
    }
}
