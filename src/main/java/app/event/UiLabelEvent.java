/*
 * Bus event carrying one label string. The label is set only through the constructor and is
 * parcelled as a plain string after the BaseEvent2 fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event UiLabelEvent.
 */
@Event(type = Event.Type.UI)
public class UiLabelEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UiLabelEvent> CREATOR = new Parcelable.Creator<UiLabelEvent>() {
        @Override
        public UiLabelEvent createFromParcel(Parcel in) {
            return new UiLabelEvent(in);
        }

        @Override
        public UiLabelEvent[] newArray(int size) {
            return new UiLabelEvent[size];
        }
    };

    private String label;

    public UiLabelEvent() {
    }

    /**
     * This constructor calls no BaseEvent2 constructor with arguments, so the superclass fields
     * start as its no-argument constructor leaves them.
     */
    public UiLabelEvent(String label) {
        this.label = label;
    }

    protected UiLabelEvent(Parcel in) {
        super(in);
        label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null, and readString then returns null, so a missing label survives
        // the round trip.
        dest.writeString(label);
    }

    public String getLabel() {
        return label;
    }
}
