/*
 * Network-typed bus event that carries no fields; the constructors and writeToParcel defer to
 * BaseEvent2 for everything it parcels.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveUserMultiProfileDataRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveUserMultiProfileDataRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveUserMultiProfileDataRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveUserMultiProfileDataRequestEvent>() {
        @Override
        public DataRetrieveUserMultiProfileDataRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveUserMultiProfileDataRequestEvent(in);
        }

        @Override
        public DataRetrieveUserMultiProfileDataRequestEvent[] newArray(int size) {
            return new DataRetrieveUserMultiProfileDataRequestEvent[size];
        }
    };

    public DataRetrieveUserMultiProfileDataRequestEvent() {
    }

    /**
     * Reads only what BaseEvent2 wrote; any field added later must be written and read in the same
     * order after the super calls.
     */
    protected DataRetrieveUserMultiProfileDataRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Returns 0, as the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
