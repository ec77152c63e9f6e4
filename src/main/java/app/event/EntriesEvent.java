/*
 * Data event holding a list of Policy entries, parcelled as a typed list after the BaseEvent2
 * part.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import java.util.List;

import app.model3.Policy;

@Event(type = Event.Type.DATA)
public class EntriesEvent extends BaseEvent2 {
    private List<Policy> entries;

public static final Creator<EntriesEvent> CREATOR = new Creator<EntriesEvent>() {
        @Override
        public EntriesEvent createFromParcel(Parcel in) {
            return new EntriesEvent(in);
        }

        @Override
        public EntriesEvent[] newArray(int size) {
            return new EntriesEvent[size];
        }
    };

    public EntriesEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // The event is valid only when the base checks pass and the list holds at least one entry.
        // A null list or an empty one makes the event invalid; for example, setEntries(new
        // ArrayList<>()) makes this return false.
        return super.isValid() && this.entries != null && !this.entries.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.entries);
    }

    protected EntriesEvent(Parcel in) {
        super(in);
        // A null list written by writeTypedList is read back as null, which isValid then rejects.
        this.entries = in.createTypedArrayList(Policy.CREATOR);
    }

    public List<Policy> getEntries() {
        return entries;
    }

    public void setEntries(List<Policy> entries) {
        this.entries = entries;
    }
}
