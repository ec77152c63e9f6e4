/*
 * Reports the result of saving the selected linked profile as a NETWORK-type bus event with one
 * extra boolean. The flag is parcelled as a single byte after the BaseEvent2 state and read back
 * in the same position.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event SaveSelectedLinkedProfileResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class SaveSelectedLinkedProfileResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SaveSelectedLinkedProfileResponseEvent> CREATOR = new Parcelable.Creator<SaveSelectedLinkedProfileResponseEvent>() {
        @Override
        public SaveSelectedLinkedProfileResponseEvent createFromParcel(Parcel in) {
            return new SaveSelectedLinkedProfileResponseEvent(in);
        }

        @Override
        public SaveSelectedLinkedProfileResponseEvent[] newArray(int size) {
            return new SaveSelectedLinkedProfileResponseEvent[size];
        }
    };

    /**
     * Only the Parcel constructor assigns this, so a directly constructed event reports false from
     * getErrorData().
     */
    private boolean errorData;

    public SaveSelectedLinkedProfileResponseEvent() {
    }

    protected SaveSelectedLinkedProfileResponseEvent(Parcel in) {
        super(in);
        // Any nonzero byte reads as true; it must be read after super(in), because writeToParcel
        // writes it after the base state.
        errorData = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (errorData ? 1 : 0));
    }

    public boolean getErrorData() {
        return errorData;
    }
}
