/*
 * Network-type event with no fields of its own. Its parcel form is exactly the base class's, and
 * create() is a static shorthand for the no-argument constructor.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkEmptyEvent extends BaseEvent {

    public NetworkEmptyEvent() {
    }

    protected NetworkEmptyEvent(Parcel in) {
        super(in);
    }

    /**
     * Each call returns a new instance, so two callers of create() get distinct event objects.
     */
    public static NetworkEmptyEvent create() {
        return new NetworkEmptyEvent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<NetworkEmptyEvent> CREATOR = new Creator<NetworkEmptyEvent>() {
        @Override
        public NetworkEmptyEvent createFromParcel(Parcel in) {
            return new NetworkEmptyEvent(in);
        }

        @Override
        public NetworkEmptyEvent[] newArray(int size) {
            return new NetworkEmptyEvent[size];
        }
    };
}
