package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveUserAgencyResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveUserAgencyResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveUserAgencyResponseEvent> CREATOR = new Parcelable.Creator<DataRetrieveUserAgencyResponseEvent>() {
        @Override
        public DataRetrieveUserAgencyResponseEvent createFromParcel(Parcel in) {
            return new DataRetrieveUserAgencyResponseEvent(in);
        }

        @Override
        public DataRetrieveUserAgencyResponseEvent[] newArray(int size) {
            return new DataRetrieveUserAgencyResponseEvent[size];
        }
    };

    public DataRetrieveUserAgencyResponseEvent() {
    }

    protected DataRetrieveUserAgencyResponseEvent(Parcel in) {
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
}
