package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event LocationStepEvent: the request for the workflow of a use case, once the user's
 * position (Italy or abroad) is known. The flow screen fills it from the selected use case; the
 * flow coordinator reads it to load the workflow.
 */
@Event(type = Event.Type.NETWORK)
public class LocationStepEvent extends BaseEvent2 {

    public static final Parcelable.Creator<LocationStepEvent> CREATOR = new Parcelable.Creator<LocationStepEvent>() {
        @Override
        public LocationStepEvent createFromParcel(Parcel in) {
            return new LocationStepEvent(in);
        }

        @Override
        public LocationStepEvent[] newArray(int size) {
            return new LocationStepEvent[size];
        }
    };

    private String location;
    private String agencyAddress;
    private String agencyName;
    private String npc;
    private String agencyEmail;

    public LocationStepEvent() {
    }

    protected LocationStepEvent(Parcel in) {
        super(in);
        location = in.readString();
        agencyAddress = in.readString();
        agencyName = in.readString();
        npc = in.readString();
        agencyEmail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(location);
        dest.writeString(agencyAddress);
        dest.writeString(agencyName);
        dest.writeString(npc);
        dest.writeString(agencyEmail);
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAgencyAddress(String agencyAddress) {
        this.agencyAddress = agencyAddress;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setNpc(String npc) {
        this.npc = npc;
    }

    public void setAgencyEmail(String agencyEmail) {
        this.agencyEmail = agencyEmail;
    }

    /** The scope of the use case (set as agencyEmail). */
    public String getWorkflowType() {
        return agencyEmail;
    }

    /** The position: ITALIA or ESTERO. */
    public String getIdentifier() {
        return location;
    }

    /** The use case id (set as npc). */
    public String getChannel() {
        return npc;
    }

    /** The unique identifier of the selected policy (set as agencyAddress). */
    public String getLabel() {
        return agencyAddress;
    }

    /** The npc of the policy's owner (set as agencyName). */
    public String getNote() {
        return agencyName;
    }
}
