package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveGcmRegistrationResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveGcmRegistrationResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveGcmRegistrationResponseEvent> CREATOR = new Parcelable.Creator<DataSaveGcmRegistrationResponseEvent>() {
        @Override
        public DataSaveGcmRegistrationResponseEvent createFromParcel(Parcel in) {
            return new DataSaveGcmRegistrationResponseEvent(in);
        }

        @Override
        public DataSaveGcmRegistrationResponseEvent[] newArray(int size) {
            return new DataSaveGcmRegistrationResponseEvent[size];
        }
    };

    public DataSaveGcmRegistrationResponseEvent() {
    }

    protected DataSaveGcmRegistrationResponseEvent(Parcel in) {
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
