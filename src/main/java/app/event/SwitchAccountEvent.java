/*
 * UI event with no fields of its own; posting an instance is the signal, and parceling is
 * delegated to BaseEvent2.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event SwitchAccountEvent.
 */
@Event(type = Event.Type.UI)
public class SwitchAccountEvent extends BaseEvent2 {

    /**
     * Restores instances through the protected Parcel constructor and makes typed arrays for
     * Android's Parcelable handling.
     */
    public static final Parcelable.Creator<SwitchAccountEvent> CREATOR = new Parcelable.Creator<SwitchAccountEvent>() {
        @Override
        public SwitchAccountEvent createFromParcel(Parcel in) {
            return new SwitchAccountEvent(in);
        }

        @Override
        public SwitchAccountEvent[] newArray(int size) {
            return new SwitchAccountEvent[size];
        }
    };

    public SwitchAccountEvent() {
    }

    /**
     * Reads only the base class's data, because writeToParcel writes nothing more.
     */
    protected SwitchAccountEvent(Parcel in) {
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
