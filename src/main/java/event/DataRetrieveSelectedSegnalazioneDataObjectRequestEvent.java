/*
 * Network-typed bus event that carries no data of its own. Its parcelled form equals the
 * BaseEvent2 state, because the Parcel constructor and writeToParcel only delegate to the base
 * class, so the event's class is all it adds.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveSelectedSegnalazioneDataObjectRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveSelectedSegnalazioneDataObjectRequestEvent extends BaseEvent2 {

    /**
     * Recreates the event from a Parcel through the protected constructor; newArray gives back a
     * null-filled array with the requested length.
     */
    public static final Parcelable.Creator<DataRetrieveSelectedSegnalazioneDataObjectRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveSelectedSegnalazioneDataObjectRequestEvent>() {
        @Override
        public DataRetrieveSelectedSegnalazioneDataObjectRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveSelectedSegnalazioneDataObjectRequestEvent(in);
        }

        @Override
        public DataRetrieveSelectedSegnalazioneDataObjectRequestEvent[] newArray(int size) {
            return new DataRetrieveSelectedSegnalazioneDataObjectRequestEvent[size];
        }
    };

    public DataRetrieveSelectedSegnalazioneDataObjectRequestEvent() {
    }

    protected DataRetrieveSelectedSegnalazioneDataObjectRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero: the parcelled contents hold no file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
