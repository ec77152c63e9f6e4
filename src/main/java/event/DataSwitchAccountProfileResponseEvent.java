package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSwitchAccountProfileResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSwitchAccountProfileResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSwitchAccountProfileResponseEvent> CREATOR = new Parcelable.Creator<DataSwitchAccountProfileResponseEvent>() {
        @Override
        public DataSwitchAccountProfileResponseEvent createFromParcel(Parcel in) {
            return new DataSwitchAccountProfileResponseEvent(in);
        }

        @Override
        public DataSwitchAccountProfileResponseEvent[] newArray(int size) {
            return new DataSwitchAccountProfileResponseEvent[size];
        }
    };

    public DataSwitchAccountProfileResponseEvent() {
    }

    protected DataSwitchAccountProfileResponseEvent(Parcel in) {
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
