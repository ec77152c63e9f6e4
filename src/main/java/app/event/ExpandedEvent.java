package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

/**
 * UI event with an expanded flag, false until setExpanded is called.
 */
@Event(type = Event.Type.UI)
public class ExpandedEvent extends BaseEvent2 {


    private boolean expanded;


    public ExpandedEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels only BaseEvent2's state, and the Parcel constructor mirrors that exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ExpandedEvent(Parcel in) {
        super(in);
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
