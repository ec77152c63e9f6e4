/*
 * A data-typed event carrying one active flag, set after construction through setActive and
 * parceled as a byte after the base state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type= Event.Type.DATA)
public class ToggleEvent2 extends BaseEvent {

    /**
     * Starts false when the event is built with the no-argument constructor.
     */
    private boolean active;

    protected ToggleEvent2(Parcel in) {
        super(in);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        active = in.readByte() != 0;
    }

    public static final Creator<ToggleEvent2> CREATOR = new Creator<ToggleEvent2>() {
        @Override
        public ToggleEvent2 createFromParcel(Parcel in) {
            return new ToggleEvent2(in);
        }

        @Override
        public ToggleEvent2[] newArray(int size) {
            return new ToggleEvent2[size];
        }
    };

    public ToggleEvent2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (active ? 1 : 0));
    }
}
