/*
 * A UI-typed event carrying one enabled flag, fixed at construction and parceled after the base
 * state as a single byte.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type= Event.Type.UI)
public class FlagEvent2 extends BaseEvent {

    private boolean enabled;

    public FlagEvent2(boolean enabled) {
        this.enabled = enabled;
    }

    protected FlagEvent2(Parcel in) {
        super(in);
        // Any nonzero byte reads as true, and this read must stay right after the base state to
        // match writeToParcel's order.
        enabled = in.readByte() != 0;
    }

    public static final Creator<FlagEvent2> CREATOR = new Creator<FlagEvent2>() {
        @Override
        public FlagEvent2 createFromParcel(Parcel in) {
            return new FlagEvent2(in);
        }

        @Override
        public FlagEvent2[] newArray(int size) {
            return new FlagEvent2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stores true as 1 and false as 0.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
