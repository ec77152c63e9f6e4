/*
 * Network-type event carrying one label string, written after the base fields and read back from
 * the same position.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class LabelEvent2 extends BaseEvent {

    private String label;

    public LabelEvent2() {
    }

    /**
     * super must run first so the base fields are consumed before the label; a label written as
     * null comes back as null.
     */
    protected LabelEvent2(Parcel in) {
        super(in);
        label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay in the same position as the readString in the Parcel constructor.
        dest.writeString(label);
    }

    public static final Creator<LabelEvent2> CREATOR = new Creator<LabelEvent2>() {
        @Override
        public LabelEvent2 createFromParcel(Parcel in) {
            return new LabelEvent2(in);
        }

        @Override
        public LabelEvent2[] newArray(int size) {
            return new LabelEvent2[size];
        }
    };
}
