/*
 * Carries a PolicyBundle of sharing users as a bus event marked NETWORK. Unlike the other request
 * events here, it can also be filled after construction through setSharingUsers. The bundle
 * crosses the parcel after the base fields through writeValue and readValue.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import app.model3.PolicyBundle;
import com.baseandroid.events.Event;

/**
 * Bus event DataSharingUserPolicyDataRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSharingUserPolicyDataRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSharingUserPolicyDataRequestEvent> CREATOR = new Parcelable.Creator<DataSharingUserPolicyDataRequestEvent>() {
        @Override
        public DataSharingUserPolicyDataRequestEvent createFromParcel(Parcel in) {
            return new DataSharingUserPolicyDataRequestEvent(in);
        }

        @Override
        public DataSharingUserPolicyDataRequestEvent[] newArray(int size) {
            return new DataSharingUserPolicyDataRequestEvent[size];
        }
    };

    private PolicyBundle sharingUsers;

    public DataSharingUserPolicyDataRequestEvent() {
    }

    protected DataSharingUserPolicyDataRequestEvent(Parcel in) {
        super(in);
        // The bundle is read back with this class's loader; a null bundle written by writeValue
        // returns as null.
        sharingUsers = (PolicyBundle) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(sharingUsers);
    }

    public PolicyBundle getSharingUsers() {
        return sharingUsers;
    }

    /**
     * Only a write made before writeToParcel runs reaches a parceled copy.
     */
    public void setSharingUsers(PolicyBundle sharingUsers) {
        this.sharingUsers = sharingUsers;
    }
}
