/*
 * A bus event of the UI type that carries one boolean. The constructor sets it, isFlag reads it,
 * and it is parceled after the parent's data.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event FlagDataEvent.
 */
@Event(type = Event.Type.UI)
public class FlagDataEvent extends BaseEvent2 {

    public static final Parcelable.Creator<FlagDataEvent> CREATOR = new Parcelable.Creator<FlagDataEvent>() {
        @Override
        public FlagDataEvent createFromParcel(Parcel in) {
            return new FlagDataEvent(in);
        }

        @Override
        public FlagDataEvent[] newArray(int size) {
            return new FlagDataEvent[size];
        }
    };

    private boolean flag;

    /**
     * Leaves flag false, which is Java's default for a boolean that is never assigned.
     */
    public FlagDataEvent() {
    }

    public FlagDataEvent(boolean flag) {
        this.flag = flag;
    }

    protected FlagDataEvent(Parcel in) {
        super(in);
        // The boolean travels as a single byte. It is written as 1 or 0 and read back as true for
        // any byte that is not zero.
        flag = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (flag ? 1 : 0));
    }

    public boolean isFlag() {
        return flag;
    }
}
