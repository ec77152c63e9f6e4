package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveDontShowAgainUpliftResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveDontShowAgainUpliftResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveDontShowAgainUpliftResponseEvent> CREATOR = new Parcelable.Creator<DataSaveDontShowAgainUpliftResponseEvent>() {
        @Override
        public DataSaveDontShowAgainUpliftResponseEvent createFromParcel(Parcel in) {
            return new DataSaveDontShowAgainUpliftResponseEvent(in);
        }

        @Override
        public DataSaveDontShowAgainUpliftResponseEvent[] newArray(int size) {
            return new DataSaveDontShowAgainUpliftResponseEvent[size];
        }
    };

    public DataSaveDontShowAgainUpliftResponseEvent() {
    }

    protected DataSaveDontShowAgainUpliftResponseEvent(Parcel in) {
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
