/*
 * Signals a remote fetch as a bus event marked UI with no fields of its own. Both parcel paths
 * only call the base class.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event RemoteFetchEvent.
 */
@Event(type = Event.Type.UI)
public class RemoteFetchEvent extends BaseEvent2 {

    /**
     * Android finds this field by the name CREATOR and rebuilds through the Parcel constructor.
     */
    public static final Parcelable.Creator<RemoteFetchEvent> CREATOR = new Parcelable.Creator<RemoteFetchEvent>() {
        @Override
        public RemoteFetchEvent createFromParcel(Parcel in) {
            return new RemoteFetchEvent(in);
        }

        @Override
        public RemoteFetchEvent[] newArray(int size) {
            return new RemoteFetchEvent[size];
        }
    };

    public RemoteFetchEvent() {
    }

    protected RemoteFetchEvent(Parcel in) {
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
