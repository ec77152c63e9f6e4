/*
 * Asks to save the linked profile the user selected, as a NETWORK-type bus event that carries no
 * selection field of its own. Everything it parcels comes from BaseEvent2, so any identifying data
 * must sit in inherited state.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event SaveSelectedLinkedProfileRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class SaveSelectedLinkedProfileRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SaveSelectedLinkedProfileRequestEvent> CREATOR = new Parcelable.Creator<SaveSelectedLinkedProfileRequestEvent>() {
        @Override
        public SaveSelectedLinkedProfileRequestEvent createFromParcel(Parcel in) {
            return new SaveSelectedLinkedProfileRequestEvent(in);
        }

        @Override
        public SaveSelectedLinkedProfileRequestEvent[] newArray(int size) {
            return new SaveSelectedLinkedProfileRequestEvent[size];
        }
    };

    public SaveSelectedLinkedProfileRequestEvent() {
    }

    /**
     * Reads only the base state, mirroring writeToParcel.
     */
    protected SaveSelectedLinkedProfileRequestEvent(Parcel in) {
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
