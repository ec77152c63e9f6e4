package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveSelectedPolicyItemResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveSelectedPolicyItemResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveSelectedPolicyItemResponseEvent> CREATOR = new Parcelable.Creator<DataSaveSelectedPolicyItemResponseEvent>() {
        @Override
        public DataSaveSelectedPolicyItemResponseEvent createFromParcel(Parcel in) {
            return new DataSaveSelectedPolicyItemResponseEvent(in);
        }

        @Override
        public DataSaveSelectedPolicyItemResponseEvent[] newArray(int size) {
            return new DataSaveSelectedPolicyItemResponseEvent[size];
        }
    };

    public DataSaveSelectedPolicyItemResponseEvent() {
    }

    protected DataSaveSelectedPolicyItemResponseEvent(Parcel in) {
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
