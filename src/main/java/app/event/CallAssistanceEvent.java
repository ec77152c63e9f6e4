/*
 * UI-typed bus event with no payload; it only signals, and its parcel form is the inherited
 * BaseEvent2 state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event CallAssistanceEvent.
 */
@Event(type = Event.Type.UI)
public class CallAssistanceEvent extends BaseEvent2 {

    public static final Parcelable.Creator<CallAssistanceEvent> CREATOR = new Parcelable.Creator<CallAssistanceEvent>() {
        @Override
        public CallAssistanceEvent createFromParcel(Parcel in) {
            return new CallAssistanceEvent(in);
        }

        @Override
        public CallAssistanceEvent[] newArray(int size) {
            return new CallAssistanceEvent[size];
        }
    };

    public CallAssistanceEvent() {
    }

    protected CallAssistanceEvent(Parcel in) {
        super(in);
    }

    /**
     * Returns 0 because nothing in the parcel is a file descriptor needing special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is added after the base state, so the Parcel constructor reads nothing more.
        super.writeToParcel(dest, flags);
    }
}
