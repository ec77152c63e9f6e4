/*
 * Network-typed event carrying a single enabled flag. Callers build it through ofEnabled or the
 * setter, and it is parcelled as the BaseEvent state followed by one byte for the flag.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class FlagEvent extends BaseEvent {

    private boolean enabled;

    /**
     * Static factory that creates the event and sets the flag in one step. For example,
     * ofEnabled(true) gives an event whose getEnabled returns true.
     */
    public static FlagEvent ofEnabled(boolean enabled) {
        FlagEvent event = new FlagEvent();
        event.setEnabled(enabled);
        return event;
    }

    public static final Parcelable.Creator<FlagEvent> CREATOR = new Parcelable.Creator<FlagEvent>() {
        @Override
        public FlagEvent createFromParcel(Parcel in) {
            return new FlagEvent(in);
        }

        @Override
        public FlagEvent[] newArray(int size) {
            return new FlagEvent[size];
        }
    };

    public FlagEvent() {
    }

    protected FlagEvent(Parcel in) {
        super(in);
        // Decodes the byte written by writeToParcel: 1 becomes true, and 0 becomes false.
        enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Encodes the flag as a single byte after the parent's state, matching the read order in
        // the parcel constructor.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
