/*
 * Reports an expanded or collapsed state as a UI-tagged event on BaseEvent2, set through
 * setExpanded and read through isExpanded.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class ExpandedEvent extends BaseEvent2 {


    /**
     * Defaults to false, so a freshly built event reads as not expanded until setExpanded(true) is
     * called.
     */
    private boolean expanded;


    public ExpandedEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels BaseEvent2's state followed by the expanded flag, and the Parcel constructor mirrors that exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (expanded ? 1 : 0));
    }

    protected ExpandedEvent(Parcel in) {
        super(in);
        // The byte is read after BaseEvent2's state, which matches writeToParcel, and any nonzero
        // value gives true.
        expanded = in.readByte() != 0;
    }

    public static final Creator<ExpandedEvent> CREATOR = new Creator<ExpandedEvent>() {
        @Override
        public ExpandedEvent createFromParcel(Parcel source) {
            return new ExpandedEvent(source);
        }

        @Override
        public ExpandedEvent[] newArray(int size) {
            return new ExpandedEvent[size];
        }
    };

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
