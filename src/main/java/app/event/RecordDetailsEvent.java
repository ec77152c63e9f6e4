/*
 * Carries five strings and two booleans that describe one record as a network-type event, and each
 * field is filled through its own setter. Parceling writes the superclass state, then enabled,
 * code, label, description, url, locked and note, and the Parcel constructor reads them back in
 * exactly that order. The locked flag has a setter and is parceled but has no getter.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class RecordDetailsEvent extends BaseEvent {
    public static final Creator<RecordDetailsEvent> CREATOR = new Creator<RecordDetailsEvent>() {
        @Override
        public RecordDetailsEvent createFromParcel(Parcel in) {
            return new RecordDetailsEvent(in);
        }

        @Override
        public RecordDetailsEvent[] newArray(int size) {
            return new RecordDetailsEvent[size];
        }
    };

    private String code;

    private String description;

    private String label;

    private String note;

    private String url;

    private boolean enabled;

    private boolean locked;

    protected RecordDetailsEvent(Parcel in) {
        super(in);
        // The read order mixes booleans and strings and must match writeToParcel field for field.
        // Reading a byte where a string was written shifts every later field.
        enabled = in.readByte() != 0;
        code = in.readString();
        label = in.readString();
        description = in.readString();
        url = in.readString();
        locked = in.readByte() != 0;
        note = in.readString();
    }

    public RecordDetailsEvent() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans are stored as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeString(this.code);
        dest.writeString(this.label);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeByte((byte) (this.locked ? 1 : 0));
        dest.writeString(this.note);
    }
}
