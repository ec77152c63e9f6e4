/*
 * Holds one enabled flag as a parcelable UI event, created empty and set through setEnabled.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class EnabledUiEvent extends BaseEvent2 implements Parcelable {

    public static final Creator<EnabledUiEvent> CREATOR = new Creator<EnabledUiEvent>() {
        @Override
        public EnabledUiEvent createFromParcel(Parcel in) {
            return new EnabledUiEvent(in);
        }

        @Override
        public EnabledUiEvent[] newArray(int size) {
            return new EnabledUiEvent[size];
        }
    };
    private boolean enabled;

    /**
     * Reads only the single flag byte and makes no base-class read, so it must stay paired with
     * writeToParcel, which writes just that byte. Any nonzero byte reads as true.
     */
    protected EnabledUiEvent(Parcel in) {
        enabled = in.readByte() != 0;
    }

    public EnabledUiEvent() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0, the value the parcel constructor tests against zero.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
