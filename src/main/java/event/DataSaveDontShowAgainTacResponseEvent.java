package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveDontShowAgainTacResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveDontShowAgainTacResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveDontShowAgainTacResponseEvent> CREATOR = new Parcelable.Creator<DataSaveDontShowAgainTacResponseEvent>() {
        @Override
        public DataSaveDontShowAgainTacResponseEvent createFromParcel(Parcel in) {
            return new DataSaveDontShowAgainTacResponseEvent(in);
        }

        @Override
        public DataSaveDontShowAgainTacResponseEvent[] newArray(int size) {
            return new DataSaveDontShowAgainTacResponseEvent[size];
        }
    };

    public DataSaveDontShowAgainTacResponseEvent() {
    }

    protected DataSaveDontShowAgainTacResponseEvent(Parcel in) {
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
