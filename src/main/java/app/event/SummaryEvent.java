/*
 * Data event holding one AgentItem. getSummary and getAgent both return the same field, which
 * setSummary assigns.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.AgentItem;

@Event(type = Event.Type.DATA)
public class SummaryEvent extends BaseEvent2 {
    private AgentItem summary;

    public static final Creator<SummaryEvent> CREATOR = new Creator<SummaryEvent>() {
        @Override
        public SummaryEvent createFromParcel(Parcel in) {
            return new SummaryEvent(in);
        }

        @Override
        public SummaryEvent[] newArray(int size) {
            return new SummaryEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected SummaryEvent(Parcel in) {
        super(in);
    }

    public SummaryEvent() {
    }

    public AgentItem getSummary() {
        return summary;
    }

    public void setSummary(AgentItem summary) {
        // The item is stored as given, including null, and both getters hand back this same
        // reference.
        this.summary = summary;
    }

    /**
     * The agent the summary shows.
     */
    public AgentItem getAgent() {
        // This returns the same value as getSummary, since both read the one summary field;
        // callers may use either.
        return summary;
    }
}
