/*
 * Network-typed bus event with no fields of its own. It parcels only the BaseEvent2 state, so the
 * only thing it carries beyond that state is its type.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event AlcoholTestRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class AlcoholTestRequestEvent extends BaseEvent2 {

    /**
     * Android rebuilds the event from a Parcel through the protected constructor; newArray only
     * creates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AlcoholTestRequestEvent> CREATOR = new Parcelable.Creator<AlcoholTestRequestEvent>() {
        @Override
        public AlcoholTestRequestEvent createFromParcel(Parcel in) {
            return new AlcoholTestRequestEvent(in);
        }

        @Override
        public AlcoholTestRequestEvent[] newArray(int size) {
            return new AlcoholTestRequestEvent[size];
        }
    };

    public AlcoholTestRequestEvent() {
    }

    protected AlcoholTestRequestEvent(Parcel in) {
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
