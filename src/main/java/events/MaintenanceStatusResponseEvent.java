package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event MaintenanceStatusResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class MaintenanceStatusResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<MaintenanceStatusResponseEvent> CREATOR = new Parcelable.Creator<MaintenanceStatusResponseEvent>() {
        @Override
        public MaintenanceStatusResponseEvent createFromParcel(Parcel in) {
            return new MaintenanceStatusResponseEvent(in);
        }

        @Override
        public MaintenanceStatusResponseEvent[] newArray(int size) {
            return new MaintenanceStatusResponseEvent[size];
        }
    };

    private String dateRange;
    private boolean available;

    public MaintenanceStatusResponseEvent() {
    }

    protected MaintenanceStatusResponseEvent(Parcel in) {
        super(in);
        dateRange = in.readString();
        available = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(dateRange);
        dest.writeByte((byte) (available ? 1 : 0));
    }

    public String getDateRange() {
        return dateRange;
    }

    public boolean isAvailable() {
        return available;
    }
}
