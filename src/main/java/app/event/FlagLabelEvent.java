/*
 * Couples an active flag with a label string as a DATA-tagged event on BaseEvent. It has no
 * no-argument constructor and no setters, so both values are fixed when the event is constructed.
 * The only other way to set them is the Parcel constructor, which reads the base state, then the
 * flag byte, then the label.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class FlagLabelEvent extends BaseEvent {


    private boolean active;


    private String label;


    /**
     * The label is stored as given and may be null.
     */
    public FlagLabelEvent(boolean active, String label) {
        this.active = active;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is written as 1 or 0 before the label, which is the order the Parcel
        // constructor expects.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.label);
    }

    protected FlagLabelEvent(Parcel in) {
        super(in);
        this.active = in.readByte() != 0;
        this.label = in.readString();
    }

    public static final Creator<FlagLabelEvent> CREATOR = new Creator<FlagLabelEvent>() {
        @Override
        public FlagLabelEvent createFromParcel(Parcel source) {
            return new FlagLabelEvent(source);
        }

        @Override
        public FlagLabelEvent[] newArray(int size) {
            return new FlagLabelEvent[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public boolean isActive() {
        return active;
    }
}
