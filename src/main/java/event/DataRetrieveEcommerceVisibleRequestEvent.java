package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveEcommerceVisibleRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveEcommerceVisibleRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveEcommerceVisibleRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveEcommerceVisibleRequestEvent>() {
        @Override
        public DataRetrieveEcommerceVisibleRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveEcommerceVisibleRequestEvent(in);
        }

        @Override
        public DataRetrieveEcommerceVisibleRequestEvent[] newArray(int size) {
            return new DataRetrieveEcommerceVisibleRequestEvent[size];
        }
    };

    public DataRetrieveEcommerceVisibleRequestEvent() {
    }

    protected DataRetrieveEcommerceVisibleRequestEvent(Parcel in) {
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
