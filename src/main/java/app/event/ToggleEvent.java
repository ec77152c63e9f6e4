package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

/**
 * UI event carrying a single checked flag, set through setChecked and read through getChecked. The
 * flag is parcelled as a single byte.
 */
@Event(type = Event.Type.UI)
public class ToggleEvent extends BaseEvent2 {

    private boolean checked;


    public static final Parcelable.Creator<ToggleEvent> CREATOR = new Parcelable.Creator<ToggleEvent>() {
        @Override
        public ToggleEvent createFromParcel(Parcel in) {
            return new ToggleEvent(in);
        }

        @Override
        public ToggleEvent[] newArray(int size) {
            return new ToggleEvent[size];
        }
    };

    public ToggleEvent() {
    }

    protected ToggleEvent(Parcel in) {
        // Decodes the byte written by writeToParcel: any non-zero value becomes true, and 0
        // becomes false.
        checked = in.readByte() != 0;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores true as 1 and false as 0, the encoding the parcel constructor expects.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * A plain setter; it does not trigger any posting or notification from within this class.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
