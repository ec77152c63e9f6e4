package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event MaintenanceUpdatedEvent.
 */
@Event(type = Event.Type.UI)
public class MaintenanceUpdatedEvent extends BaseEvent2 {

    public static final Parcelable.Creator<MaintenanceUpdatedEvent> CREATOR = new Parcelable.Creator<MaintenanceUpdatedEvent>() {
        @Override
        public MaintenanceUpdatedEvent createFromParcel(Parcel in) {
            return new MaintenanceUpdatedEvent(in);
        }

        @Override
        public MaintenanceUpdatedEvent[] newArray(int size) {
            return new MaintenanceUpdatedEvent[size];
        }
    };

    public MaintenanceUpdatedEvent() {
    }

    protected MaintenanceUpdatedEvent(Parcel in) {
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
