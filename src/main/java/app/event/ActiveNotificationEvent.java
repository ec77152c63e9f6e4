/*
 * Carries an on/off flag and a string code on the UI bus as a Parcelable. After the base fields,
 * the flag is written as one byte, 1 for true and 0 for false, and the code string follows it.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ActiveNotificationEvent.
 */
@Event(type = Event.Type.UI)
public class ActiveNotificationEvent extends BaseEvent2 {

    /**
     * Parcel rebuilds the event through this creator, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ActiveNotificationEvent> CREATOR = new Parcelable.Creator<ActiveNotificationEvent>() {
        @Override
        public ActiveNotificationEvent createFromParcel(Parcel in) {
            return new ActiveNotificationEvent(in);
        }

        @Override
        public ActiveNotificationEvent[] newArray(int size) {
            return new ActiveNotificationEvent[size];
        }
    };

    private boolean active;
    private String code;

    /**
     * A bare event starts with active false and code null.
     */
    public ActiveNotificationEvent() {
    }

    protected ActiveNotificationEvent(Parcel in) {
        super(in);
        // Any nonzero byte reads back as true. The flag must be read before the code because
        // writeToParcel writes it first.
        active = in.readByte() != 0;
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Parcel is written here with a single byte rather than a boolean; the constructor above
        // relies on that byte.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(code);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** Whether the theft notifications are on (status ACTIVE). */
    public boolean isActive() {
        return active;
    }

    /** The date the status refers to, as the server writes it. */
    public String getCode() {
        return code;
    }
}
