package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveEcommerceCodeRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveEcommerceCodeRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveEcommerceCodeRequestEvent> CREATOR = new Parcelable.Creator<DataSaveEcommerceCodeRequestEvent>() {
        @Override
        public DataSaveEcommerceCodeRequestEvent createFromParcel(Parcel in) {
            return new DataSaveEcommerceCodeRequestEvent(in);
        }

        @Override
        public DataSaveEcommerceCodeRequestEvent[] newArray(int size) {
            return new DataSaveEcommerceCodeRequestEvent[size];
        }
    };

    private String code;

    public DataSaveEcommerceCodeRequestEvent() {
    }

    protected DataSaveEcommerceCodeRequestEvent(Parcel in) {
        super(in);
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(code);
    }

    public String getCode() {
        return code;
    }
}
