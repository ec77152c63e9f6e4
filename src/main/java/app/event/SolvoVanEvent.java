/*
 * Carries two lists of LinkedProfile and an error flag as the payload of a network event. The
 * setters take raw Lists and store them in the typed fields. Parceling writes the flag as one
 * byte, then each list through writeValue, and reads them back in the same order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.LinkedProfile;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * The user's linked profiles: those who delegated to the user (solvoVan) and the delegations the
 * user gave (remote, shown as the other profiles).
 */
@Event(type = Event.Type.NETWORK)
public class SolvoVanEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SolvoVanEvent> CREATOR = new Parcelable.Creator<SolvoVanEvent>() {
        @Override
        public SolvoVanEvent createFromParcel(Parcel in) {
            return new SolvoVanEvent(in);
        }

        @Override
        public SolvoVanEvent[] newArray(int size) {
            return new SolvoVanEvent[size];
        }
    };

    /**
     * Parceled as a single byte, 1 for true; getErrorData returns false unless it was read as true
     * from a parcel.
     */
    private boolean errorData;
    private List<LinkedProfile> remoteProfiles;
    private List<LinkedProfile> solvoVan;

    public SolvoVanEvent() {
    }

    /**
     * Reads the flag, then remoteProfiles, then solvoVan, matching writeToParcel. The lists come
     * back through readValue with this class's loader and an unchecked cast.
     */
    protected SolvoVanEvent(Parcel in) {
        super(in);
        errorData = in.readByte() != 0;
        remoteProfiles = (List<LinkedProfile>) in.readValue(getClass().getClassLoader());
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
        dest.writeValue(remoteProfiles);
        dest.writeValue(solvoVan);
    }

    public boolean getErrorData() {
        return errorData;
    }

    /**
     * Returns the stored remoteProfiles list itself, not a copy.
     */
    public List<LinkedProfile> getOtherProfiles() {
        return remoteProfiles;
    }

    public List<LinkedProfile> getSolvoVan() {
        return solvoVan;
    }

    public void setRemoteProfiles(List remoteProfiles) {
        this.remoteProfiles = remoteProfiles;
    }

    public void setSolvoVan(List solvoVan) {
        this.solvoVan = solvoVan;
    }
}
