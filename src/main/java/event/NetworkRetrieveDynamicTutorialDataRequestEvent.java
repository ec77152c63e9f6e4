/*
 * Requests dynamic tutorial data as a bus event marked NETWORK with no fields of its own.
 * Parceling defers entirely to the base class, so only base state survives.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveDynamicTutorialDataRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveDynamicTutorialDataRequestEvent extends BaseEvent2 {

    /**
     * Android finds this field by the name CREATOR; newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<NetworkRetrieveDynamicTutorialDataRequestEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveDynamicTutorialDataRequestEvent>() {
        @Override
        public NetworkRetrieveDynamicTutorialDataRequestEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveDynamicTutorialDataRequestEvent(in);
        }

        @Override
        public NetworkRetrieveDynamicTutorialDataRequestEvent[] newArray(int size) {
            return new NetworkRetrieveDynamicTutorialDataRequestEvent[size];
        }
    };

    public NetworkRetrieveDynamicTutorialDataRequestEvent() {
    }

    protected NetworkRetrieveDynamicTutorialDataRequestEvent(Parcel in) {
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
