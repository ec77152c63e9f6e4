package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveDontShowAgainDecommissioningResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveDontShowAgainDecommissioningResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveDontShowAgainDecommissioningResponseEvent> CREATOR = new Parcelable.Creator<DataSaveDontShowAgainDecommissioningResponseEvent>() {
        @Override
        public DataSaveDontShowAgainDecommissioningResponseEvent createFromParcel(Parcel in) {
            return new DataSaveDontShowAgainDecommissioningResponseEvent(in);
        }

        @Override
        public DataSaveDontShowAgainDecommissioningResponseEvent[] newArray(int size) {
            return new DataSaveDontShowAgainDecommissioningResponseEvent[size];
        }
    };

    public DataSaveDontShowAgainDecommissioningResponseEvent() {
    }

    protected DataSaveDontShowAgainDecommissioningResponseEvent(Parcel in) {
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
