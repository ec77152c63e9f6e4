package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSwitchAccountProfileRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSwitchAccountProfileRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSwitchAccountProfileRequestEvent> CREATOR = new Parcelable.Creator<DataSwitchAccountProfileRequestEvent>() {
        @Override
        public DataSwitchAccountProfileRequestEvent createFromParcel(Parcel in) {
            return new DataSwitchAccountProfileRequestEvent(in);
        }

        @Override
        public DataSwitchAccountProfileRequestEvent[] newArray(int size) {
            return new DataSwitchAccountProfileRequestEvent[size];
        }
    };

    public DataSwitchAccountProfileRequestEvent() {
    }

    protected DataSwitchAccountProfileRequestEvent(Parcel in) {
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
