package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveCurrentPolicyAgentItemRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveCurrentPolicyAgentItemRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveCurrentPolicyAgentItemRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveCurrentPolicyAgentItemRequestEvent>() {
        @Override
        public DataRetrieveCurrentPolicyAgentItemRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveCurrentPolicyAgentItemRequestEvent(in);
        }

        @Override
        public DataRetrieveCurrentPolicyAgentItemRequestEvent[] newArray(int size) {
            return new DataRetrieveCurrentPolicyAgentItemRequestEvent[size];
        }
    };

    public DataRetrieveCurrentPolicyAgentItemRequestEvent() {
    }

    protected DataRetrieveCurrentPolicyAgentItemRequestEvent(Parcel in) {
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
