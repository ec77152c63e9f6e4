package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveEcommerceVisibleResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveEcommerceVisibleResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveEcommerceVisibleResponseEvent> CREATOR = new Parcelable.Creator<DataRetrieveEcommerceVisibleResponseEvent>() {
        @Override
        public DataRetrieveEcommerceVisibleResponseEvent createFromParcel(Parcel in) {
            return new DataRetrieveEcommerceVisibleResponseEvent(in);
        }

        @Override
        public DataRetrieveEcommerceVisibleResponseEvent[] newArray(int size) {
            return new DataRetrieveEcommerceVisibleResponseEvent[size];
        }
    };

    public DataRetrieveEcommerceVisibleResponseEvent() {
    }

    protected DataRetrieveEcommerceVisibleResponseEvent(Parcel in) {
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
