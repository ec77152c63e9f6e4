/*
 * Carries a count and an active flag to the UI, set once through the two-argument constructor and
 * read through getters. Parceling writes the count as an int and the flag as one byte.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event UiCountEvent.
 */
@Event(type = Event.Type.UI)
public class UiCountEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UiCountEvent> CREATOR = new Parcelable.Creator<UiCountEvent>() {
        @Override
        public UiCountEvent createFromParcel(Parcel in) {
            return new UiCountEvent(in);
        }

        @Override
        public UiCountEvent[] newArray(int size) {
            return new UiCountEvent[size];
        }
    };

    private int count;
    private boolean active;

    public UiCountEvent() {
    }

    /**
     * Takes the flag first and then the count, the reverse of the parcel order.
     */
    public UiCountEvent(boolean active, int count) {
        this.active = active;
        this.count = count;
    }

    /**
     * Reads the count, then the flag byte, where nonzero means true, matching writeToParcel.
     */
    protected UiCountEvent(Parcel in) {
        super(in);
        count = in.readInt();
        active = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    public int getCount() {
        return count;
    }

    public boolean isActive() {
        return active;
    }
}
