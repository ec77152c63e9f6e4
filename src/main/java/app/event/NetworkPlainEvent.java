/*
 * Network-type event with no fields of its own. Its parcel form is exactly the base class's, and
 * create() is a static shorthand for the no-argument constructor.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkPlainEvent  extends BaseEvent {

    public NetworkPlainEvent() {
    }

    protected NetworkPlainEvent(Parcel in) {
        super(in);
    }

    /**
     * Each call returns a new instance, so two callers of create() get distinct event objects.
     */
    public static NetworkPlainEvent create() {
        return new NetworkPlainEvent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<NetworkPlainEvent> CREATOR = new Creator<NetworkPlainEvent>() {
        @Override
        public NetworkPlainEvent createFromParcel(Parcel in) {
            return new NetworkPlainEvent(in);
        }

        @Override
        public NetworkPlainEvent[] newArray(int size) {
            return new NetworkPlainEvent[size];
        }
    };
}
