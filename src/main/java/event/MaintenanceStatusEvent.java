package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event MaintenanceStatusEvent.
 */
@Event(type = Event.Type.UI)
public class MaintenanceStatusEvent extends BaseEvent2 {

    public static final Parcelable.Creator<MaintenanceStatusEvent> CREATOR = new Parcelable.Creator<MaintenanceStatusEvent>() {
        @Override
        public MaintenanceStatusEvent createFromParcel(Parcel in) {
            return new MaintenanceStatusEvent(in);
        }

        @Override
        public MaintenanceStatusEvent[] newArray(int size) {
            return new MaintenanceStatusEvent[size];
        }
    };

    public MaintenanceStatusEvent() {
    }

    protected MaintenanceStatusEvent(Parcel in) {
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
