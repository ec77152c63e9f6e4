package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSetGeofencingTutorialBlockedRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSetGeofencingTutorialBlockedRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSetGeofencingTutorialBlockedRequestEvent> CREATOR = new Parcelable.Creator<DataSetGeofencingTutorialBlockedRequestEvent>() {
        @Override
        public DataSetGeofencingTutorialBlockedRequestEvent createFromParcel(Parcel in) {
            return new DataSetGeofencingTutorialBlockedRequestEvent(in);
        }

        @Override
        public DataSetGeofencingTutorialBlockedRequestEvent[] newArray(int size) {
            return new DataSetGeofencingTutorialBlockedRequestEvent[size];
        }
    };

    private boolean blocked;

    public DataSetGeofencingTutorialBlockedRequestEvent() {
    }

    protected DataSetGeofencingTutorialBlockedRequestEvent(Parcel in) {
        super(in);
        blocked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (blocked ? 1 : 0));
    }

    public boolean getBlocked() {
        return blocked;
    }
}
