/*
 * A bus event of the NETWORK type without a payload. Parceling touches only the parent class's
 * data.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event LocationRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class LocationRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<LocationRequestEvent> CREATOR = new Parcelable.Creator<LocationRequestEvent>() {
        @Override
        public LocationRequestEvent createFromParcel(Parcel in) {
            return new LocationRequestEvent(in);
        }

        @Override
        public LocationRequestEvent[] newArray(int size) {
            return new LocationRequestEvent[size];
        }
    };

    /**
     * Builds the event with no data. The protected Parcel constructor is the one CREATOR calls
     * when rebuilding the event.
     */
    public LocationRequestEvent() {
    }

    protected LocationRequestEvent(Parcel in) {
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
