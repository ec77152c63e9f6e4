/*
 * Requests app data on the event bus as a NETWORK-type event. It has no fields of its own, so all
 * its state lives in BaseEvent2, and CREATOR rebuilds it through the Parcel constructor.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event AppDataRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class AppDataRequestEvent extends BaseEvent2 {

    /**
     * Android uses this to unparcel instances and arrays; both methods only delegate to the Parcel
     * constructor or to array allocation.
     */
    public static final Parcelable.Creator<AppDataRequestEvent> CREATOR = new Parcelable.Creator<AppDataRequestEvent>() {
        @Override
        public AppDataRequestEvent createFromParcel(Parcel in) {
            return new AppDataRequestEvent(in);
        }

        @Override
        public AppDataRequestEvent[] newArray(int size) {
            return new AppDataRequestEvent[size];
        }
    };

    public AppDataRequestEvent() {
    }

    /**
     * Reads only the base state; any field added later must be read here after super(in), in the
     * same order writeToParcel writes it.
     */
    protected AppDataRequestEvent(Parcel in) {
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
