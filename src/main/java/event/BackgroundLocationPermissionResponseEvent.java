/*
 * Network-typed bus event that adds no fields to BaseEvent2. Writing it to a Parcel and reading it
 * back round-trips only the base state, so listeners tell it apart by its class.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event BackgroundLocationPermissionResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class BackgroundLocationPermissionResponseEvent extends BaseEvent2 {

    /**
     * Used by Android to recreate the event from a Parcel through the protected constructor;
     * newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<BackgroundLocationPermissionResponseEvent> CREATOR = new Parcelable.Creator<BackgroundLocationPermissionResponseEvent>() {
        @Override
        public BackgroundLocationPermissionResponseEvent createFromParcel(Parcel in) {
            return new BackgroundLocationPermissionResponseEvent(in);
        }

        @Override
        public BackgroundLocationPermissionResponseEvent[] newArray(int size) {
            return new BackgroundLocationPermissionResponseEvent[size];
        }
    };

    public BackgroundLocationPermissionResponseEvent() {
    }

    protected BackgroundLocationPermissionResponseEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // No file descriptors in the contents, so no special flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
