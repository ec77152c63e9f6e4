/*
 * Answers a request to clear geofencing, as a NETWORK-type bus event with no fields beyond
 * BaseEvent2. Parcelling only delegates to the base class, so the Parcel constructor and
 * writeToParcel stay in step.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event ClearGeofencingResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ClearGeofencingResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ClearGeofencingResponseEvent> CREATOR = new Parcelable.Creator<ClearGeofencingResponseEvent>() {
        @Override
        public ClearGeofencingResponseEvent createFromParcel(Parcel in) {
            return new ClearGeofencingResponseEvent(in);
        }

        @Override
        public ClearGeofencingResponseEvent[] newArray(int size) {
            return new ClearGeofencingResponseEvent[size];
        }
    };

    public ClearGeofencingResponseEvent() {
    }

    /**
     * Reads only the base state; new fields must be read after super(in), in the order
     * writeToParcel writes them.
     */
    protected ClearGeofencingResponseEvent(Parcel in) {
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
