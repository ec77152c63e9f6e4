/*
 * Requests a reset as a bus event marked NETWORK with no fields of its own. Parceling passes
 * through to the base class in both directions.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event ResetRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ResetRequestEvent extends BaseEvent2 {

    /**
     * Android finds this field by the name CREATOR; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<ResetRequestEvent> CREATOR = new Parcelable.Creator<ResetRequestEvent>() {
        @Override
        public ResetRequestEvent createFromParcel(Parcel in) {
            return new ResetRequestEvent(in);
        }

        @Override
        public ResetRequestEvent[] newArray(int size) {
            return new ResetRequestEvent[size];
        }
    };

    public ResetRequestEvent() {
    }

    protected ResetRequestEvent(Parcel in) {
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
