package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveDontShowAgainLithiumResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveDontShowAgainLithiumResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveDontShowAgainLithiumResponseEvent> CREATOR = new Parcelable.Creator<DataSaveDontShowAgainLithiumResponseEvent>() {
        @Override
        public DataSaveDontShowAgainLithiumResponseEvent createFromParcel(Parcel in) {
            return new DataSaveDontShowAgainLithiumResponseEvent(in);
        }

        @Override
        public DataSaveDontShowAgainLithiumResponseEvent[] newArray(int size) {
            return new DataSaveDontShowAgainLithiumResponseEvent[size];
        }
    };

    public DataSaveDontShowAgainLithiumResponseEvent() {
    }

    protected DataSaveDontShowAgainLithiumResponseEvent(Parcel in) {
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
