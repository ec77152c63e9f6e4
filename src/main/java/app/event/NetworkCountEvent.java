package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkCountEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkCountEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkCountEvent> CREATOR = new Parcelable.Creator<NetworkCountEvent>() {
        @Override
        public NetworkCountEvent createFromParcel(Parcel in) {
            return new NetworkCountEvent(in);
        }

        @Override
        public NetworkCountEvent[] newArray(int size) {
            return new NetworkCountEvent[size];
        }
    };

    private int count;

    public NetworkCountEvent() {
    }

    protected NetworkCountEvent(Parcel in) {
        super(in);
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
    }

    public void setCount(int count) {
        this.count = count;
    }
}
