/*
 * Requests prospect information as a bus event marked NETWORK that carries a single boolean,
 * prospectId. It is stored in the parcel as one byte after the base fields.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkProspectInfoRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkProspectInfoRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkProspectInfoRequestEvent> CREATOR = new Parcelable.Creator<NetworkProspectInfoRequestEvent>() {
        @Override
        public NetworkProspectInfoRequestEvent createFromParcel(Parcel in) {
            return new NetworkProspectInfoRequestEvent(in);
        }

        @Override
        public NetworkProspectInfoRequestEvent[] newArray(int size) {
            return new NetworkProspectInfoRequestEvent[size];
        }
    };

    private boolean prospectId;

    public NetworkProspectInfoRequestEvent() {
    }

    protected NetworkProspectInfoRequestEvent(Parcel in) {
        super(in);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        prospectId = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (prospectId ? 1 : 0));
    }

    public boolean getProspectId() {
        return prospectId;
    }
}
