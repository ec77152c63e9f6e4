package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveCurrentPolicyDeductibleItemResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveCurrentPolicyDeductibleItemResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveCurrentPolicyDeductibleItemResponseEvent> CREATOR = new Parcelable.Creator<DataRetrieveCurrentPolicyDeductibleItemResponseEvent>() {
        @Override
        public DataRetrieveCurrentPolicyDeductibleItemResponseEvent createFromParcel(Parcel in) {
            return new DataRetrieveCurrentPolicyDeductibleItemResponseEvent(in);
        }

        @Override
        public DataRetrieveCurrentPolicyDeductibleItemResponseEvent[] newArray(int size) {
            return new DataRetrieveCurrentPolicyDeductibleItemResponseEvent[size];
        }
    };

    public DataRetrieveCurrentPolicyDeductibleItemResponseEvent() {
    }

    protected DataRetrieveCurrentPolicyDeductibleItemResponseEvent(Parcel in) {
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
