package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event LocationPermissionResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class LocationPermissionResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<LocationPermissionResponseEvent> CREATOR = new Parcelable.Creator<LocationPermissionResponseEvent>() {
        @Override
        public LocationPermissionResponseEvent createFromParcel(Parcel in) {
            return new LocationPermissionResponseEvent(in);
        }

        @Override
        public LocationPermissionResponseEvent[] newArray(int size) {
            return new LocationPermissionResponseEvent[size];
        }
    };

    public LocationPermissionResponseEvent() {
    }

    protected LocationPermissionResponseEvent(Parcel in) {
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
