package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveSelectedSegnalazioneDataObjectResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveSelectedSegnalazioneDataObjectResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataRetrieveSelectedSegnalazioneDataObjectResponseEvent> CREATOR = new Parcelable.Creator<DataRetrieveSelectedSegnalazioneDataObjectResponseEvent>() {
        @Override
        public DataRetrieveSelectedSegnalazioneDataObjectResponseEvent createFromParcel(Parcel in) {
            return new DataRetrieveSelectedSegnalazioneDataObjectResponseEvent(in);
        }

        @Override
        public DataRetrieveSelectedSegnalazioneDataObjectResponseEvent[] newArray(int size) {
            return new DataRetrieveSelectedSegnalazioneDataObjectResponseEvent[size];
        }
    };

    public DataRetrieveSelectedSegnalazioneDataObjectResponseEvent() {
    }

    protected DataRetrieveSelectedSegnalazioneDataObjectResponseEvent(Parcel in) {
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
