/*
 * Network-typed bus event with no payload of its own. Its Parcel form holds only the BaseEvent2
 * state, because both the Parcel constructor and writeToParcel just delegate to the base class.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveCurrentPolicyDeductibleItemRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveCurrentPolicyDeductibleItemRequestEvent extends BaseEvent2 {

    /**
     * Gives Android a way to rebuild the event from a Parcel through the protected constructor;
     * newArray returns an array of nulls sized as asked.
     */
    public static final Parcelable.Creator<DataRetrieveCurrentPolicyDeductibleItemRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveCurrentPolicyDeductibleItemRequestEvent>() {
        @Override
        public DataRetrieveCurrentPolicyDeductibleItemRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveCurrentPolicyDeductibleItemRequestEvent(in);
        }

        @Override
        public DataRetrieveCurrentPolicyDeductibleItemRequestEvent[] newArray(int size) {
            return new DataRetrieveCurrentPolicyDeductibleItemRequestEvent[size];
        }
    };

    public DataRetrieveCurrentPolicyDeductibleItemRequestEvent() {
    }

    protected DataRetrieveCurrentPolicyDeductibleItemRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are part of the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
