/*
 * A network-bus request with no payload of its own. Everything it carries, such as addressing, tag
 * and status, lives in the base fields that BaseEvent parcels.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event AgencyDataRequest.
 */
@Event(type = Event.Type.NETWORK)
public class AgencyDataRequest extends BaseEvent2 {

    public static final Parcelable.Creator<AgencyDataRequest> CREATOR = new Parcelable.Creator<AgencyDataRequest>() {
        @Override
        public AgencyDataRequest createFromParcel(Parcel in) {
            return new AgencyDataRequest(in);
        }

        @Override
        public AgencyDataRequest[] newArray(int size) {
            return new AgencyDataRequest[size];
        }
    };

    /**
     * Built bare, the status is null; BaseEvent2.create gives one with the ok status instead.
     */
    public AgencyDataRequest() {
    }

    protected AgencyDataRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This method only delegates. It and the Parcel constructor must change together if a field is
     * added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
