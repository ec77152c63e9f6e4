package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveSharingUserPolicyResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveSharingUserPolicyResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveSharingUserPolicyResponseEvent> CREATOR = new Parcelable.Creator<DataRetrieveSharingUserPolicyResponseEvent>() {
        @Override
        public DataRetrieveSharingUserPolicyResponseEvent createFromParcel(Parcel in) {
            return new DataRetrieveSharingUserPolicyResponseEvent(in);
        }

        @Override
        public DataRetrieveSharingUserPolicyResponseEvent[] newArray(int size) {
            return new DataRetrieveSharingUserPolicyResponseEvent[size];
        }
    };

    public DataRetrieveSharingUserPolicyResponseEvent() {
    }

    protected DataRetrieveSharingUserPolicyResponseEvent(Parcel in) {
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
