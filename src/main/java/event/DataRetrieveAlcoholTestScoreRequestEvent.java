package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveAlcoholTestScoreRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveAlcoholTestScoreRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveAlcoholTestScoreRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveAlcoholTestScoreRequestEvent>() {
        @Override
        public DataRetrieveAlcoholTestScoreRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveAlcoholTestScoreRequestEvent(in);
        }

        @Override
        public DataRetrieveAlcoholTestScoreRequestEvent[] newArray(int size) {
            return new DataRetrieveAlcoholTestScoreRequestEvent[size];
        }
    };

    public DataRetrieveAlcoholTestScoreRequestEvent() {
    }

    protected DataRetrieveAlcoholTestScoreRequestEvent(Parcel in) {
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
