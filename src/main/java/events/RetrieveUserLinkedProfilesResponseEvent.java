package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import app.model3.LinkedProfile;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * Bus event RetrieveUserLinkedProfilesResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class RetrieveUserLinkedProfilesResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RetrieveUserLinkedProfilesResponseEvent> CREATOR = new Parcelable.Creator<RetrieveUserLinkedProfilesResponseEvent>() {
        @Override
        public RetrieveUserLinkedProfilesResponseEvent createFromParcel(Parcel in) {
            return new RetrieveUserLinkedProfilesResponseEvent(in);
        }

        @Override
        public RetrieveUserLinkedProfilesResponseEvent[] newArray(int size) {
            return new RetrieveUserLinkedProfilesResponseEvent[size];
        }
    };

    private boolean errorData;
    private List<LinkedProfile> otherProfiles;
    private List<LinkedProfile> solvoVan;

    public RetrieveUserLinkedProfilesResponseEvent() {
    }

    protected RetrieveUserLinkedProfilesResponseEvent(Parcel in) {
        super(in);
        errorData = in.readByte() != 0;
        otherProfiles = (List<LinkedProfile>) in.readValue(getClass().getClassLoader());
        solvoVan = (List<LinkedProfile>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (errorData ? 1 : 0));
        dest.writeValue(otherProfiles);
        dest.writeValue(solvoVan);
    }

    public boolean getErrorData() {
        return errorData;
    }

    public List<LinkedProfile> getOtherProfiles() {
        return otherProfiles;
    }

    public List<LinkedProfile> getSolvoVan() {
        return solvoVan;
    }
}
