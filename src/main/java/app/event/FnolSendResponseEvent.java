/*
 * A bus event of the NETWORK type that adds no data. Its parcel form consists only of whatever the
 * parent class writes.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event FnolSendResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class FnolSendResponseEvent extends BaseEvent2 {

    /**
     * The creator rebuilds the event through the protected Parcel constructor. newArray only
     * allocates a typed array of nulls of the given size.
     */
    public static final Parcelable.Creator<FnolSendResponseEvent> CREATOR = new Parcelable.Creator<FnolSendResponseEvent>() {
        @Override
        public FnolSendResponseEvent createFromParcel(Parcel in) {
            return new FnolSendResponseEvent(in);
        }

        @Override
        public FnolSendResponseEvent[] newArray(int size) {
            return new FnolSendResponseEvent[size];
        }
    };

    public FnolSendResponseEvent() {
    }

    protected FnolSendResponseEvent(Parcel in) {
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
