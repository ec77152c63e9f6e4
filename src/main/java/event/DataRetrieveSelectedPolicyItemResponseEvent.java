package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveSelectedPolicyItemResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveSelectedPolicyItemResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveSelectedPolicyItemResponseEvent> CREATOR = new Parcelable.Creator<DataRetrieveSelectedPolicyItemResponseEvent>() {
        @Override
        public DataRetrieveSelectedPolicyItemResponseEvent createFromParcel(Parcel in) {
            return new DataRetrieveSelectedPolicyItemResponseEvent(in);
        }

        @Override
        public DataRetrieveSelectedPolicyItemResponseEvent[] newArray(int size) {
            return new DataRetrieveSelectedPolicyItemResponseEvent[size];
        }
    };

    public DataRetrieveSelectedPolicyItemResponseEvent() {
    }

    protected DataRetrieveSelectedPolicyItemResponseEvent(Parcel in) {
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
