/*
 * Event holding one boolean flag, parcelled as a single byte after the BaseEvent fields.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class ActiveEvent extends BaseEvent {
    private boolean active;

public static final Creator<ActiveEvent> CREATOR = new Creator<ActiveEvent>() {
        @Override
        public ActiveEvent createFromParcel(Parcel in) {
            return new ActiveEvent(in);
        }

        @Override
        public ActiveEvent[] newArray(int size) {
            return new ActiveEvent[size];
        }
    };

    public ActiveEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag travels as one byte: true is 1 and false is 0. The constructor reads it with !=
        // 0, so any nonzero byte counts as true.
        dest.writeByte(active ? (byte) 1 : (byte) 0);
    }

    protected ActiveEvent(Parcel in) {
        super(in);
        active = in.readByte() != 0;
    }
}
