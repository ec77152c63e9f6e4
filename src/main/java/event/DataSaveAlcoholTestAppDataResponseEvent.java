package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveAlcoholTestAppDataResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveAlcoholTestAppDataResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveAlcoholTestAppDataResponseEvent> CREATOR = new Parcelable.Creator<DataSaveAlcoholTestAppDataResponseEvent>() {
        @Override
        public DataSaveAlcoholTestAppDataResponseEvent createFromParcel(Parcel in) {
            return new DataSaveAlcoholTestAppDataResponseEvent(in);
        }

        @Override
        public DataSaveAlcoholTestAppDataResponseEvent[] newArray(int size) {
            return new DataSaveAlcoholTestAppDataResponseEvent[size];
        }
    };

    public DataSaveAlcoholTestAppDataResponseEvent() {
    }

    protected DataSaveAlcoholTestAppDataResponseEvent(Parcel in) {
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
