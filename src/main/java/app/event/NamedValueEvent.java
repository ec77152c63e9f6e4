package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

/**
 * Fields are set only by the constructors and have no setters.
 */
@Event(type= Event.Type.UI)
public class NamedValueEvent extends BaseEvent {

    private String name;
    private String value;
    private int count;
    private boolean enabled;

    public NamedValueEvent(String name, String value, int count, boolean enabled) {
        this.name = name;
        this.value = value;
        this.count = count;
        this.enabled = enabled;
    }

    /** The same event with the count (an error code) given before the value (its message). */
    public NamedValueEvent(String name, int count, String value, boolean enabled) {
        this(name, value, count, enabled);
    }

    /**
     * Fields are read in the order writeToParcel writes them: name, value, count, then enabled.
     */
    protected NamedValueEvent(Parcel in) {
        super(in);
        name = in.readString();
        value = in.readString();
        count = in.readInt();
        // The boolean travels as one byte; any non-zero byte reads as true.
        enabled = in.readByte() != 0;
    }

    public static final Creator<NamedValueEvent> CREATOR = new Creator<NamedValueEvent>() {
        @Override
        public NamedValueEvent createFromParcel(Parcel in) {
            return new NamedValueEvent(in);
        }

        @Override
        public NamedValueEvent[] newArray(int size) {
            return new NamedValueEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(count);
        // Writes 1 or 0 so the byte check in the parcel constructor restores enabled.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    /*
     * As an error dialog request: the name is the title, the value the message, the count the
     * error code and the flag whether the dialog can be cancelled.
     */
    public String getTitle() {
        return name;
    }

    @Override
    public String getMessage() {
        return value;
    }

    public int getCode() {
        return count;
    }

    public boolean getDetails() {
        return enabled;
    }
}
