/*
 * Bus event carrying a list of AgentItem entries. The list is parcelled after the fields of
 * BaseEvent2, and writeToParcel and the Parcel constructor must keep that order in step.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.AgentItem;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * Bus event UiEntriesEvent.
 */
@Event(type = Event.Type.UI)
public class UiEntriesEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UiEntriesEvent> CREATOR = new Parcelable.Creator<UiEntriesEvent>() {
        @Override
        public UiEntriesEvent createFromParcel(Parcel in) {
            return new UiEntriesEvent(in);
        }

        @Override
        public UiEntriesEvent[] newArray(int size) {
            return new UiEntriesEvent[size];
        }
    };

    private List<AgentItem> entries;

    public UiEntriesEvent() {
    }

    protected UiEntriesEvent(Parcel in) {
        super(in);
        // readValue returns an untyped object, so the cast to List<AgentItem> is unchecked. This
        // event's class loader is passed so the parcelled elements can be rebuilt.
        entries = (List<AgentItem>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue accepts a null list, and readValue then returns null.
        dest.writeValue(entries);
    }

    public List<AgentItem> getEntries() {
        return entries;
    }

    public void setEntries(List<AgentItem> entries) {
        this.entries = entries;
    }
}
