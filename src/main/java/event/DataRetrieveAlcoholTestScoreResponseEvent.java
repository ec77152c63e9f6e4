package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveAlcoholTestScoreResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveAlcoholTestScoreResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveAlcoholTestScoreResponseEvent> CREATOR = new Parcelable.Creator<DataRetrieveAlcoholTestScoreResponseEvent>() {
        @Override
        public DataRetrieveAlcoholTestScoreResponseEvent createFromParcel(Parcel in) {
            return new DataRetrieveAlcoholTestScoreResponseEvent(in);
        }

        @Override
        public DataRetrieveAlcoholTestScoreResponseEvent[] newArray(int size) {
            return new DataRetrieveAlcoholTestScoreResponseEvent[size];
        }
    };

    public DataRetrieveAlcoholTestScoreResponseEvent() {
    }

    protected DataRetrieveAlcoholTestScoreResponseEvent(Parcel in) {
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
