/*
 * Network-typed bus event with no payload beyond BaseEvent2. Both parcelling directions only
 * delegate to the base class, so a round trip restores the base state and nothing more.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveUserAgencyRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveUserAgencyRequestEvent extends BaseEvent2 {

    /**
     * Lets Android rebuild the event from a Parcel with the protected constructor; newArray
     * returns a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<DataRetrieveUserAgencyRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveUserAgencyRequestEvent>() {
        @Override
        public DataRetrieveUserAgencyRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveUserAgencyRequestEvent(in);
        }

        @Override
        public DataRetrieveUserAgencyRequestEvent[] newArray(int size) {
            return new DataRetrieveUserAgencyRequestEvent[size];
        }
    };

    public DataRetrieveUserAgencyRequestEvent() {
    }

    protected DataRetrieveUserAgencyRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero, as the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
