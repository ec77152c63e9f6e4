package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataGetListaSegnalazioniResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataGetListaSegnalazioniResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataGetListaSegnalazioniResponseEvent> CREATOR = new Parcelable.Creator<DataGetListaSegnalazioniResponseEvent>() {
        @Override
        public DataGetListaSegnalazioniResponseEvent createFromParcel(Parcel in) {
            return new DataGetListaSegnalazioniResponseEvent(in);
        }

        @Override
        public DataGetListaSegnalazioniResponseEvent[] newArray(int size) {
            return new DataGetListaSegnalazioniResponseEvent[size];
        }
    };

    public DataGetListaSegnalazioniResponseEvent() {
    }

    protected DataGetListaSegnalazioniResponseEvent(Parcel in) {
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
