/*
 * Tells the UI whether to show the progress bar, as a UI-type bus event with one boolean. The flag
 * travels as a byte after the BaseEvent2 state.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event ShowProgressBarEvent.
 */
@Event(type = Event.Type.UI)
public class ShowProgressBarEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ShowProgressBarEvent> CREATOR = new Parcelable.Creator<ShowProgressBarEvent>() {
        @Override
        public ShowProgressBarEvent createFromParcel(Parcel in) {
            return new ShowProgressBarEvent(in);
        }

        @Override
        public ShowProgressBarEvent[] newArray(int size) {
            return new ShowProgressBarEvent[size];
        }
    };

    /**
     * Only the Parcel constructor assigns this, so new ShowProgressBarEvent() reports false from
     * isEnabled().
     */
    private boolean enabled;

    public ShowProgressBarEvent() {
    }

    protected ShowProgressBarEvent(Parcel in) {
        super(in);
        enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes 1 for true and 0 for false, after the base state; the Parcel constructor reads
        // any nonzero byte as true.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public boolean isEnabled() {
        return enabled;
    }
}
