package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveEcommerceCodeResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveEcommerceCodeResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveEcommerceCodeResponseEvent> CREATOR = new Parcelable.Creator<DataRetrieveEcommerceCodeResponseEvent>() {
        @Override
        public DataRetrieveEcommerceCodeResponseEvent createFromParcel(Parcel in) {
            return new DataRetrieveEcommerceCodeResponseEvent(in);
        }

        @Override
        public DataRetrieveEcommerceCodeResponseEvent[] newArray(int size) {
            return new DataRetrieveEcommerceCodeResponseEvent[size];
        }
    };

    public DataRetrieveEcommerceCodeResponseEvent() {
    }

    protected DataRetrieveEcommerceCodeResponseEvent(Parcel in) {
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
