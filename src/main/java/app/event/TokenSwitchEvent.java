/*
 * UI event without a payload of its own; its parcel form is only what BaseEvent2 writes.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event TokenSwitchEvent.
 */
@Event(type = Event.Type.UI)
public class TokenSwitchEvent extends BaseEvent2 {

    /**
     * Static CREATOR that Android uses to restore the event after it has been written to a parcel.
     */
    public static final Parcelable.Creator<TokenSwitchEvent> CREATOR = new Parcelable.Creator<TokenSwitchEvent>() {
        @Override
        public TokenSwitchEvent createFromParcel(Parcel in) {
            return new TokenSwitchEvent(in);
        }

        @Override
        public TokenSwitchEvent[] newArray(int size) {
            return new TokenSwitchEvent[size];
        }
    };

    public TokenSwitchEvent() {
    }

    protected TokenSwitchEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adds nothing after the base class's write, so super(in) is all the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
