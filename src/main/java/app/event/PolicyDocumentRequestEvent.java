/*
 * A network-type bus event with no fields of its own; both directions of parceling delegate wholly
 * to BaseEvent2.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event PolicyDocumentRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class PolicyDocumentRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<PolicyDocumentRequestEvent> CREATOR = new Parcelable.Creator<PolicyDocumentRequestEvent>() {
        @Override
        public PolicyDocumentRequestEvent createFromParcel(Parcel in) {
            return new PolicyDocumentRequestEvent(in);
        }

        @Override
        public PolicyDocumentRequestEvent[] newArray(int size) {
            return new PolicyDocumentRequestEvent[size];
        }
    };

    public PolicyDocumentRequestEvent() {
    }

    protected PolicyDocumentRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to this class must be written after the super call and read after super(in),
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
