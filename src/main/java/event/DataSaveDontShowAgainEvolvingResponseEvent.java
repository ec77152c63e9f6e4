package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveDontShowAgainEvolvingResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveDontShowAgainEvolvingResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveDontShowAgainEvolvingResponseEvent> CREATOR = new Parcelable.Creator<DataSaveDontShowAgainEvolvingResponseEvent>() {
        @Override
        public DataSaveDontShowAgainEvolvingResponseEvent createFromParcel(Parcel in) {
            return new DataSaveDontShowAgainEvolvingResponseEvent(in);
        }

        @Override
        public DataSaveDontShowAgainEvolvingResponseEvent[] newArray(int size) {
            return new DataSaveDontShowAgainEvolvingResponseEvent[size];
        }
    };

    public DataSaveDontShowAgainEvolvingResponseEvent() {
    }

    protected DataSaveDontShowAgainEvolvingResponseEvent(Parcel in) {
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
