/*
 * Network-typed bus event holding no fields; all it parcels is the BaseEvent2 state, through the
 * super calls in the constructor and writeToParcel.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DeductibleInfoRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DeductibleInfoRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DeductibleInfoRequestEvent> CREATOR = new Parcelable.Creator<DeductibleInfoRequestEvent>() {
        @Override
        public DeductibleInfoRequestEvent createFromParcel(Parcel in) {
            return new DeductibleInfoRequestEvent(in);
        }

        @Override
        public DeductibleInfoRequestEvent[] newArray(int size) {
            return new DeductibleInfoRequestEvent[size];
        }
    };

    public DeductibleInfoRequestEvent() {
    }

    /**
     * Mirror of writeToParcel: both touch only the base state, so the two stay in step.
     */
    protected DeductibleInfoRequestEvent(Parcel in) {
        super(in);
    }

    /**
     * Returns 0 since nothing parcelled is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
