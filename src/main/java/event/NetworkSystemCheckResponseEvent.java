package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkSystemCheckResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkSystemCheckResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkSystemCheckResponseEvent> CREATOR = new Parcelable.Creator<NetworkSystemCheckResponseEvent>() {
        @Override
        public NetworkSystemCheckResponseEvent createFromParcel(Parcel in) {
            return new NetworkSystemCheckResponseEvent(in);
        }

        @Override
        public NetworkSystemCheckResponseEvent[] newArray(int size) {
            return new NetworkSystemCheckResponseEvent[size];
        }
    };

    private boolean enabled;
    private boolean locked;

    public NetworkSystemCheckResponseEvent() {
    }

    protected NetworkSystemCheckResponseEvent(Parcel in) {
        super(in);
        enabled = in.readByte() != 0;
        locked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
