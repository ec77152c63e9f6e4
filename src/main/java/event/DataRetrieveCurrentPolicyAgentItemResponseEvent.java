package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveCurrentPolicyAgentItemResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveCurrentPolicyAgentItemResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveCurrentPolicyAgentItemResponseEvent> CREATOR = new Parcelable.Creator<DataRetrieveCurrentPolicyAgentItemResponseEvent>() {
        @Override
        public DataRetrieveCurrentPolicyAgentItemResponseEvent createFromParcel(Parcel in) {
            return new DataRetrieveCurrentPolicyAgentItemResponseEvent(in);
        }

        @Override
        public DataRetrieveCurrentPolicyAgentItemResponseEvent[] newArray(int size) {
            return new DataRetrieveCurrentPolicyAgentItemResponseEvent[size];
        }
    };

    public DataRetrieveCurrentPolicyAgentItemResponseEvent() {
    }

    protected DataRetrieveCurrentPolicyAgentItemResponseEvent(Parcel in) {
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
