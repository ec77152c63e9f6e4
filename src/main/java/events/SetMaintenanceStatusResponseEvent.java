package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event SetMaintenanceStatusResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class SetMaintenanceStatusResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SetMaintenanceStatusResponseEvent> CREATOR = new Parcelable.Creator<SetMaintenanceStatusResponseEvent>() {
        @Override
        public SetMaintenanceStatusResponseEvent createFromParcel(Parcel in) {
            return new SetMaintenanceStatusResponseEvent(in);
        }

        @Override
        public SetMaintenanceStatusResponseEvent[] newArray(int size) {
            return new SetMaintenanceStatusResponseEvent[size];
        }
    };

    private String dateRange;
    private boolean available;
    private boolean underMaintenance;

    public SetMaintenanceStatusResponseEvent() {
    }

    protected SetMaintenanceStatusResponseEvent(Parcel in) {
        super(in);
        dateRange = in.readString();
        available = in.readByte() != 0;
        underMaintenance = in.readByte() != 0;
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
        dest.writeByte((byte) (underMaintenance ? 1 : 0));
    }

    public String getDateRange() {
        return dateRange;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isUnderMaintenance() {
        return underMaintenance;
    }
}
