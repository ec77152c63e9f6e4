/*
 * Asks for the policy list as a NETWORK-type bus event with no parameters beyond BaseEvent2. Its
 * answer arrives as a RetrievePoliciesResponseEvent.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event RetrievePoliciesRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class RetrievePoliciesRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RetrievePoliciesRequestEvent> CREATOR = new Parcelable.Creator<RetrievePoliciesRequestEvent>() {
        @Override
        public RetrievePoliciesRequestEvent createFromParcel(Parcel in) {
            return new RetrievePoliciesRequestEvent(in);
        }

        @Override
        public RetrievePoliciesRequestEvent[] newArray(int size) {
            return new RetrievePoliciesRequestEvent[size];
        }
    };

    public RetrievePoliciesRequestEvent() {
    }

    /**
     * Reads only the base state; any new field must follow super(in), in the order writeToParcel
     * uses.
     */
    protected RetrievePoliciesRequestEvent(Parcel in) {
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
