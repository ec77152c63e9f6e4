/*
 * A network-type bus event that holds nothing of its own, so sending it carries only its type and
 * the base fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event PoliciesRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class PoliciesRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<PoliciesRequestEvent> CREATOR = new Parcelable.Creator<PoliciesRequestEvent>() {
        @Override
        public PoliciesRequestEvent createFromParcel(Parcel in) {
            return new PoliciesRequestEvent(in);
        }

        @Override
        public PoliciesRequestEvent[] newArray(int size) {
            return new PoliciesRequestEvent[size];
        }
    };

    public PoliciesRequestEvent() {
    }

    /**
     * Reads only the base fields, matching writeToParcel, which writes nothing after the super
     * call.
     */
    protected PoliciesRequestEvent(Parcel in) {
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
