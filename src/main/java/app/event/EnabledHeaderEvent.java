/*
 * Data-type event holding a header string and a nullable Boolean enabled flag. After the base
 * fields it writes header and then enabled, and the Parcel constructor reads them back in that
 * order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class EnabledHeaderEvent extends BaseEvent2 implements Parcelable {

    private Boolean enabled;
    private String header;

    protected EnabledHeaderEvent(Parcel in) {
        super(in);
        header = in.readString();
        // readValue restores whatever writeValue stored, so a null enabled comes back as null
        // rather than false.
        enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<EnabledHeaderEvent> CREATOR = new Creator<EnabledHeaderEvent>() {
        @Override
        public EnabledHeaderEvent createFromParcel(Parcel in) {
            return new EnabledHeaderEvent(in);
        }

        @Override
        public EnabledHeaderEvent[] newArray(int size) {
            return new EnabledHeaderEvent[size];
        }
    };

    public EnabledHeaderEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overrides a base-class setter and stores the header in this class's own field, which is the
     * field writeToParcel writes.
     */
    @Override
    public void setHeader(String header) {
            this.header = header;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(header);
        // writeValue tags the value with its type, which lets null be told apart from false when
        // it is read back.
        dest.writeValue(enabled);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
