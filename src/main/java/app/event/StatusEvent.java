/*
 * UI event with three boolean flags, accepted, notified and verified, each parcelled as one byte
 * after the BaseEvent2 part.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class StatusEvent extends BaseEvent2 {
    /**
     * On a new instance all three flags are false. verified has both a getter and a setter, while
     * accepted has only a getter.
     */
    private boolean accepted, notified, verified;

public static final Creator<StatusEvent> CREATOR = new Creator<StatusEvent>() {
        @Override
        public StatusEvent createFromParcel(Parcel in) {
            return new StatusEvent(in);
        }

        @Override
        public StatusEvent[] newArray(int size) {
            return new StatusEvent[size];
        }
    };

    public StatusEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The bytes go in the order accepted, notified, verified, each 1 for true and 0 for false.
        // The constructor reads them in the same order and treats any nonzero byte as true.
        dest.writeByte(this.accepted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
    }

    protected StatusEvent(Parcel in) {
        super(in);
        this.accepted = in.readByte() != 0;
        this.notified = in.readByte() != 0;
        this.verified = in.readByte() != 0;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isAccepted() {
        return accepted;
    }
}
