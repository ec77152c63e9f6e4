package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveSelectedSegnalazioneDataObjectResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveSelectedSegnalazioneDataObjectResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveSelectedSegnalazioneDataObjectResponseEvent> CREATOR = new Parcelable.Creator<DataSaveSelectedSegnalazioneDataObjectResponseEvent>() {
        @Override
        public DataSaveSelectedSegnalazioneDataObjectResponseEvent createFromParcel(Parcel in) {
            return new DataSaveSelectedSegnalazioneDataObjectResponseEvent(in);
        }

        @Override
        public DataSaveSelectedSegnalazioneDataObjectResponseEvent[] newArray(int size) {
            return new DataSaveSelectedSegnalazioneDataObjectResponseEvent[size];
        }
    };

    public DataSaveSelectedSegnalazioneDataObjectResponseEvent() {
    }

    protected DataSaveSelectedSegnalazioneDataObjectResponseEvent(Parcel in) {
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
