package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveDontShowAgainMidResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveDontShowAgainMidResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveDontShowAgainMidResponseEvent> CREATOR = new Parcelable.Creator<DataSaveDontShowAgainMidResponseEvent>() {
        @Override
        public DataSaveDontShowAgainMidResponseEvent createFromParcel(Parcel in) {
            return new DataSaveDontShowAgainMidResponseEvent(in);
        }

        @Override
        public DataSaveDontShowAgainMidResponseEvent[] newArray(int size) {
            return new DataSaveDontShowAgainMidResponseEvent[size];
        }
    };

    public DataSaveDontShowAgainMidResponseEvent() {
    }

    protected DataSaveDontShowAgainMidResponseEvent(Parcel in) {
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
