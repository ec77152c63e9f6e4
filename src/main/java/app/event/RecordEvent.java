/*
 * Data event holding a timestamp, a label, a description and an active flag, all filled through
 * setters. It is parcelled as the BaseEvent2 state followed by these four fields. Label and
 * description also have getters.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class RecordEvent extends BaseEvent2 {

    private long timestamp;
    private String label;
    private String description;
    private boolean active;

    public static final Parcelable.Creator<RecordEvent> CREATOR = new Parcelable.Creator<RecordEvent>() {
        @Override
        public RecordEvent createFromParcel(Parcel in) {
            return new RecordEvent(in);
        }

        @Override
        public RecordEvent[] newArray(int size) {
            return new RecordEvent[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public RecordEvent() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them (timestamp, label, description,
     * active). Reordering either side shifts every later value.
     */
    protected RecordEvent(Parcel in) {
        super(in);
        timestamp = in.readLong();
        label = in.readString();
        description = in.readString();
        // The flag is one byte, and any non-zero byte reads back as true.
        active = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The timestamp is a primitive long, so it parcels as 0 when it was never set.
        dest.writeLong(timestamp);
        dest.writeString(label);
        // writeString accepts null, so an unset label or description reads back as null.
        dest.writeString(description);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
