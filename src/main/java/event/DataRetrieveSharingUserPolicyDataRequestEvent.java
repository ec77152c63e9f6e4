/*
 * Network-typed bus event without fields of its own. A Parcel round trip keeps only the BaseEvent2
 * state, since writeToParcel writes nothing after the base call and the Parcel constructor reads
 * nothing after it.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveSharingUserPolicyDataRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveSharingUserPolicyDataRequestEvent extends BaseEvent2 {

    /**
     * Turns a Parcel back into the event through the protected constructor; newArray allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<DataRetrieveSharingUserPolicyDataRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveSharingUserPolicyDataRequestEvent>() {
        @Override
        public DataRetrieveSharingUserPolicyDataRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveSharingUserPolicyDataRequestEvent(in);
        }

        @Override
        public DataRetrieveSharingUserPolicyDataRequestEvent[] newArray(int size) {
            return new DataRetrieveSharingUserPolicyDataRequestEvent[size];
        }
    };

    public DataRetrieveSharingUserPolicyDataRequestEvent() {
    }

    protected DataRetrieveSharingUserPolicyDataRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero: nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
