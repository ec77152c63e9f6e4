package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveEcommerceCodeResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveEcommerceCodeResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveEcommerceCodeResponseEvent> CREATOR = new Parcelable.Creator<DataSaveEcommerceCodeResponseEvent>() {
        @Override
        public DataSaveEcommerceCodeResponseEvent createFromParcel(Parcel in) {
            return new DataSaveEcommerceCodeResponseEvent(in);
        }

        @Override
        public DataSaveEcommerceCodeResponseEvent[] newArray(int size) {
            return new DataSaveEcommerceCodeResponseEvent[size];
        }
    };

    public DataSaveEcommerceCodeResponseEvent() {
    }

    protected DataSaveEcommerceCodeResponseEvent(Parcel in) {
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
