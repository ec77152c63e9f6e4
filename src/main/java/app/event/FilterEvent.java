/*
 * Holds a filter's on/off flag and a query string as a UI-tagged event on BaseEvent2. The sender
 * sets both, and receivers read them through isEnabled and getQuery.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class FilterEvent extends BaseEvent2 {


    /**
     * Defaults to false, so an event sent without setEnabled(true) reads as disabled.
     */
    private boolean enabled;

    /**
     * Stays null when never set, and writeString/readString carry a null through parcelling as
     * null.
     */
    private String query;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public FilterEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds BaseEvent2's state, then enabled and query. The Parcel constructor reads
     * them back in that order, so both sides stay symmetric.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeString(query);
    }

    protected FilterEvent(Parcel in) {
        super(in);
        // Example: enabled=true and query "car" write byte 1 and then the string, and they read
        // back as true and "car".
        enabled = in.readByte() != 0;
        query = in.readString();
    }

    public static final Creator<FilterEvent> CREATOR = new Creator<FilterEvent>() {
        @Override
        public FilterEvent createFromParcel(Parcel source) {
            return new FilterEvent(source);
        }

        @Override
        public FilterEvent[] newArray(int size) {
            return new FilterEvent[size];
        }
    };

    public boolean isEnabled() {
        return enabled;
    }

    public String getQuery() {
        return query;
    }
}
