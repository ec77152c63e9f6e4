package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event AgencyListRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class AgencyListRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<AgencyListRequestEvent> CREATOR = new Parcelable.Creator<AgencyListRequestEvent>() {
        @Override
        public AgencyListRequestEvent createFromParcel(Parcel in) {
            return new AgencyListRequestEvent(in);
        }

        @Override
        public AgencyListRequestEvent[] newArray(int size) {
            return new AgencyListRequestEvent[size];
        }
    };

    public AgencyListRequestEvent() {
    }

    protected AgencyListRequestEvent(Parcel in) {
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
