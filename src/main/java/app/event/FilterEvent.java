package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

/**
 * UI event holding an enabled flag and a query string. They start as false and null.
 */
@Event(type = Event.Type.UI)
public class FilterEvent extends BaseEvent2 {


    private boolean enabled;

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
     * The parcel holds only BaseEvent2's state. The Parcel constructor reads back just that, so
     * both sides stay symmetric.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected FilterEvent(Parcel in) {
        super(in);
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
