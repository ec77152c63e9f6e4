/*
 * A bus event of the UI type that carries one label string. setLabel sets it, getLabel reads it,
 * and it is parceled after the parent's data.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event LabelDataEvent.
 */
@Event(type = Event.Type.UI)
public class LabelDataEvent extends BaseEvent2 {

    public static final Parcelable.Creator<LabelDataEvent> CREATOR = new Parcelable.Creator<LabelDataEvent>() {
        @Override
        public LabelDataEvent createFromParcel(Parcel in) {
            return new LabelDataEvent(in);
        }

        @Override
        public LabelDataEvent[] newArray(int size) {
            return new LabelDataEvent[size];
        }
    };

    private String label;

    public LabelDataEvent() {
    }

    protected LabelDataEvent(Parcel in) {
        super(in);
        // Read from the slot that writeToParcel fills right after the parent's data. A null label
        // round-trips as null.
        label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(label);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
