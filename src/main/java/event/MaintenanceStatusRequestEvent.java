package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event MaintenanceStatusRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class MaintenanceStatusRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<MaintenanceStatusRequestEvent> CREATOR = new Parcelable.Creator<MaintenanceStatusRequestEvent>() {
        @Override
        public MaintenanceStatusRequestEvent createFromParcel(Parcel in) {
            return new MaintenanceStatusRequestEvent(in);
        }

        @Override
        public MaintenanceStatusRequestEvent[] newArray(int size) {
            return new MaintenanceStatusRequestEvent[size];
        }
    };

    public MaintenanceStatusRequestEvent() {
    }

    protected MaintenanceStatusRequestEvent(Parcel in) {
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
