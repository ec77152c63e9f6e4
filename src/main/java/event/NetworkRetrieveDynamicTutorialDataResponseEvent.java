package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveDynamicTutorialDataResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveDynamicTutorialDataResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrieveDynamicTutorialDataResponseEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveDynamicTutorialDataResponseEvent>() {
        @Override
        public NetworkRetrieveDynamicTutorialDataResponseEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveDynamicTutorialDataResponseEvent(in);
        }

        @Override
        public NetworkRetrieveDynamicTutorialDataResponseEvent[] newArray(int size) {
            return new NetworkRetrieveDynamicTutorialDataResponseEvent[size];
        }
    };

    public NetworkRetrieveDynamicTutorialDataResponseEvent() {
    }

    protected NetworkRetrieveDynamicTutorialDataResponseEvent(Parcel in) {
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
