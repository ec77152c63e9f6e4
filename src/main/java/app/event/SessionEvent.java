/*
 * Carries a name, a message and two flags as a network-type event, each with a getter and a
 * setter. Parceling writes name, enabled, visible and message, and the Parcel constructor reads
 * them in that order, so the parceled form holds only these four fields.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class SessionEvent extends BaseEvent2 {
    public static final Creator<SessionEvent> CREATOR = new Creator<SessionEvent>() {
        @Override
        public SessionEvent createFromParcel(Parcel in) {
            return new SessionEvent(in);
        }

        @Override
        public SessionEvent[] newArray(int size) {
            return new SessionEvent[size];
        }
    };

    private String name;

    private String message;

    private boolean enabled;

    private boolean visible;

    protected SessionEvent(Parcel in) {
        name = in.readString();
        // The flags travel as single bytes between the two strings, so the order name, enabled,
        // visible, message must stay in step with writeToParcel.
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
        message = in.readString();
    }

    public SessionEvent() {
        super();
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setEnabled(boolean param) {
        this.enabled = param;
    }

    public void setVisible(boolean param) {
        this.visible = param;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // true becomes byte 1 and false becomes byte 0, and reading treats any nonzero byte as
        // true.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeString(message);
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }
}
