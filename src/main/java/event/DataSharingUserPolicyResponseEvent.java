package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSharingUserPolicyResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSharingUserPolicyResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSharingUserPolicyResponseEvent> CREATOR = new Parcelable.Creator<DataSharingUserPolicyResponseEvent>() {
        @Override
        public DataSharingUserPolicyResponseEvent createFromParcel(Parcel in) {
            return new DataSharingUserPolicyResponseEvent(in);
        }

        @Override
        public DataSharingUserPolicyResponseEvent[] newArray(int size) {
            return new DataSharingUserPolicyResponseEvent[size];
        }
    };

    public DataSharingUserPolicyResponseEvent() {
    }

    protected DataSharingUserPolicyResponseEvent(Parcel in) {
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
