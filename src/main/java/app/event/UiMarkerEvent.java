/*
 * Bus event with no payload of its own. Only the BaseEvent2 fields are parcelled, so its class
 * alone tells it apart from other events.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event UiMarkerEvent.
 */
@Event(type = Event.Type.UI)
public class UiMarkerEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UiMarkerEvent> CREATOR = new Parcelable.Creator<UiMarkerEvent>() {
        @Override
        public UiMarkerEvent createFromParcel(Parcel in) {
            return new UiMarkerEvent(in);
        }

        @Override
        public UiMarkerEvent[] newArray(int size) {
            return new UiMarkerEvent[size];
        }
    };

    /**
     * The no-argument constructor is for creating the event in code; the protected Parcel
     * constructor is the one CREATOR uses.
     */
    public UiMarkerEvent() {
    }

    protected UiMarkerEvent(Parcel in) {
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
