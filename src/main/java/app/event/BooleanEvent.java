/*
 * Carries a nullable Boolean as a UI-type event and stores it in a Parcel as one byte, so the
 * three states null, true and false all survive a round trip.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class BooleanEvent extends BaseEvent2 implements Parcelable {

    private Boolean enabled;

    public BooleanEvent() {
    }

    /**
     * Reverses the writeToParcel encoding: byte 0 gives null, byte 1 gives true, and any other
     * byte (2 is what gets written) gives false.
     */
    protected BooleanEvent(Parcel in) {
        byte tmpEnabled = in.readByte();
        enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
    }

    public static final Creator<BooleanEvent> CREATOR = new Creator<BooleanEvent>() {
        @Override
        public BooleanEvent createFromParcel(Parcel in) {
            return new BooleanEvent(in);
        }

        @Override
        public BooleanEvent[] newArray(int size) {
            return new BooleanEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the three states as null to 0, true to 1 and false to 2; the Parcel constructor
        // must decode with the same table.
        dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
