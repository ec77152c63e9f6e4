/*
 * Requests that a selected policy be saved, as a bus event marked NETWORK. Each constructor fills
 * at most one of policy and position and leaves the other null. Both fields cross the parcel after
 * the base fields, policy first, and a null in either comes back as null.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import app.model3.PolicyItem;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveSelectedPolicyItemRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveSelectedPolicyItemRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveSelectedPolicyItemRequestEvent> CREATOR = new Parcelable.Creator<DataSaveSelectedPolicyItemRequestEvent>() {
        @Override
        public DataSaveSelectedPolicyItemRequestEvent createFromParcel(Parcel in) {
            return new DataSaveSelectedPolicyItemRequestEvent(in);
        }

        @Override
        public DataSaveSelectedPolicyItemRequestEvent[] newArray(int size) {
            return new DataSaveSelectedPolicyItemRequestEvent[size];
        }
    };

    private PolicyItem policy;
    private String position;

    public DataSaveSelectedPolicyItemRequestEvent() {
    }

    public DataSaveSelectedPolicyItemRequestEvent(PolicyItem policy) {
        // position stays null for events built this way.
        this.policy = policy;
    }

    /**
     * Selects the policy by its unique identifier.
     */
    public DataSaveSelectedPolicyItemRequestEvent(String position) {
        // policy stays null here, so getPolicy returns null for these events.
        this.position = position;
    }

    protected DataSaveSelectedPolicyItemRequestEvent(Parcel in) {
        super(in);
        // readValue needs a class loader that can find PolicyItem, so this class's loader is
        // passed; writeValue throws if the object's type is not one Parcel can write.
        policy = (PolicyItem) in.readValue(getClass().getClassLoader());
        position = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(policy);
        dest.writeString(position);
    }

    public PolicyItem getPolicy() {
        return policy;
    }

    public String getPosition() {
        return position;
    }
}
