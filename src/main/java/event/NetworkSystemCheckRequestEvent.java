package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkSystemCheckRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkSystemCheckRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkSystemCheckRequestEvent> CREATOR = new Parcelable.Creator<NetworkSystemCheckRequestEvent>() {
        @Override
        public NetworkSystemCheckRequestEvent createFromParcel(Parcel in) {
            return new NetworkSystemCheckRequestEvent(in);
        }

        @Override
        public NetworkSystemCheckRequestEvent[] newArray(int size) {
            return new NetworkSystemCheckRequestEvent[size];
        }
    };

    public NetworkSystemCheckRequestEvent() {
    }

    protected NetworkSystemCheckRequestEvent(Parcel in) {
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
