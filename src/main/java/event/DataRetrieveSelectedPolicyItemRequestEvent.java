/*
 * Network-typed bus event with no fields of its own. Writing it to a Parcel adds nothing after the
 * BaseEvent2 state, and reading it back restores only that state.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveSelectedPolicyItemRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveSelectedPolicyItemRequestEvent extends BaseEvent2 {

    /**
     * Android uses this to rebuild the event from a Parcel through the protected constructor;
     * newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<DataRetrieveSelectedPolicyItemRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveSelectedPolicyItemRequestEvent>() {
        @Override
        public DataRetrieveSelectedPolicyItemRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveSelectedPolicyItemRequestEvent(in);
        }

        @Override
        public DataRetrieveSelectedPolicyItemRequestEvent[] newArray(int size) {
            return new DataRetrieveSelectedPolicyItemRequestEvent[size];
        }
    };

    public DataRetrieveSelectedPolicyItemRequestEvent() {
    }

    protected DataRetrieveSelectedPolicyItemRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
