/*
 * A network-bus reply to an agenda save with no fields of its own. Success is read from the base
 * status: isSuccess is true only when the status is the ok key, as set by BaseEvent2.create.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event AgendaSaveResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class AgendaSaveResponseEvent extends BaseEvent2 {

    /**
     * Parcel rebuilds the reply through this creator, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AgendaSaveResponseEvent> CREATOR = new Parcelable.Creator<AgendaSaveResponseEvent>() {
        @Override
        public AgendaSaveResponseEvent createFromParcel(Parcel in) {
            return new AgendaSaveResponseEvent(in);
        }

        @Override
        public AgendaSaveResponseEvent[] newArray(int size) {
            return new AgendaSaveResponseEvent[size];
        }
    };

    public AgendaSaveResponseEvent() {
    }

    /**
     * super(in) restores the status, tag and addressing, which are all this reply carries.
     */
    protected AgendaSaveResponseEvent(Parcel in) {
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
