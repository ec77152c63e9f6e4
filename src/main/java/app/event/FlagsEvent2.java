/*
 * UI event with a three-state confirmed flag and a plain enabled flag, packed into two bytes when
 * parcelled.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class FlagsEvent2 extends BaseEvent2 implements Parcelable {
    private Boolean confirmed;
    private boolean enabled;

    public static final Creator<FlagsEvent2> CREATOR = new Creator<FlagsEvent2>() {
        @Override
        public FlagsEvent2 createFromParcel(Parcel in) {
            return new FlagsEvent2(in);
        }

        @Override
        public FlagsEvent2[] newArray(int size) {
            return new FlagsEvent2[size];
        }
    };

    public FlagsEvent2() {
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // confirmed uses null as 0, true as 1 and false as 2, while enabled uses 1 or 0. For
        // example, confirmed = null with enabled = true writes the bytes 0 and 1, which are read
        // back as null and true. The constructor reads these two bytes in the same order.
        dest.writeByte((byte) (confirmed == null ? 0 : confirmed ? 1 : 2));
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    protected FlagsEvent2(Parcel in) {
        byte confirmedVal = in.readByte();
        confirmed = confirmedVal == 0 ? null : confirmedVal == 1;
        enabled = in.readByte() != 0;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
