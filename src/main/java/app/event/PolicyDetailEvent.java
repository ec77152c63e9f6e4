/*
 * Carries a Report named policy and a note string as a UI-tagged event on BaseEvent2. Callers set
 * both, and receivers compare a note they hold against the event's own through matchesNote. The
 * parcel holds the policy as a nested Parcelable, then the note.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;

@Event(type = Event.Type.UI)
public class PolicyDetailEvent extends BaseEvent2 implements Parcelable {

    private Report policy;

    private String note;

    public PolicyDetailEvent() {
    }

    public void setPolicy(Report policy) {
        this.policy = policy;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Whether this response answers the save that was tagged with the note.
     */
    public boolean matchesNote(String note) {
        // Null-safe on the argument: matchesNote(null) is false even when this.note is also null.
        // Because equals is case-sensitive, "A1" does not match "a1".
        return note != null && note.equals(this.note);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.policy, flags);
        dest.writeString(this.note);
    }

    protected PolicyDetailEvent(Parcel in) {
        this.policy = in.readParcelable(Report.class.getClassLoader());
        // Read after the policy, which mirrors the write order.
        this.note = in.readString();
    }

    public static final Creator<PolicyDetailEvent> CREATOR = new Creator<PolicyDetailEvent>() {
        @Override
        public PolicyDetailEvent createFromParcel(Parcel source) {
            return new PolicyDetailEvent(source);
        }

        @Override
        public PolicyDetailEvent[] newArray(int size) {
            return new PolicyDetailEvent[size];
        }
    };
}
