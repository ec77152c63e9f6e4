/*
 * A network-typed event carrying one label string, fixed at construction and parceled as a string
 * after the base state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type= Event.Type.NETWORK)
public class LabelEvent extends BaseEvent {

    private String label;

    public LabelEvent(String label) {
        this.label = label;
    }

    protected LabelEvent(Parcel in) {
        super(in);
        // readString gives back null when null was written, so a null label survives the round
        // trip.
        label = in.readString();
    }

    public static final Creator<LabelEvent> CREATOR = new Creator<LabelEvent>() {
        @Override
        public LabelEvent createFromParcel(Parcel in) {
            return new LabelEvent(in);
        }

        @Override
        public LabelEvent[] newArray(int size) {
            return new LabelEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(label);
    }
}
