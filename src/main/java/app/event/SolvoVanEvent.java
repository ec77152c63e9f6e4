package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * Bus event SolvoVanEvent.
 */
@Event(type = Event.Type.UI)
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

    private List remoteProfiles;
    private List solvoVan;

    public SolvoVanEvent() {
    }

    protected SolvoVanEvent(Parcel in) {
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

    public void setRemoteProfiles(List remoteProfiles) {
        this.remoteProfiles = remoteProfiles;
    }

    public void setSolvoVan(List solvoVan) {
        this.solvoVan = solvoVan;
    }
}
