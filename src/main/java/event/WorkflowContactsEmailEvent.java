package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event WorkflowContactsEmailEvent.
 */
@Event(type = Event.Type.UI)
public class WorkflowContactsEmailEvent extends BaseEvent2 {

    public static final Parcelable.Creator<WorkflowContactsEmailEvent> CREATOR = new Parcelable.Creator<WorkflowContactsEmailEvent>() {
        @Override
        public WorkflowContactsEmailEvent createFromParcel(Parcel in) {
            return new WorkflowContactsEmailEvent(in);
        }

        @Override
        public WorkflowContactsEmailEvent[] newArray(int size) {
            return new WorkflowContactsEmailEvent[size];
        }
    };

    public WorkflowContactsEmailEvent() {
    }

    protected WorkflowContactsEmailEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
