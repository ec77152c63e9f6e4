/*
 * A network-type bus event with no data of its own; the base class handles everything written to
 * and read from the parcel.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event RemoveLinkedProfileResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class RemoveLinkedProfileResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RemoveLinkedProfileResponseEvent> CREATOR = new Parcelable.Creator<RemoveLinkedProfileResponseEvent>() {
        @Override
        public RemoveLinkedProfileResponseEvent createFromParcel(Parcel in) {
            return new RemoveLinkedProfileResponseEvent(in);
        }

        @Override
        public RemoveLinkedProfileResponseEvent[] newArray(int size) {
            return new RemoveLinkedProfileResponseEvent[size];
        }
    };

    public RemoveLinkedProfileResponseEvent() {
    }

    /**
     * Fields added here must be read after super(in), in the order writeToParcel writes them, or
     * the parcel is misread.
     */
    protected RemoveLinkedProfileResponseEvent(Parcel in) {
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
