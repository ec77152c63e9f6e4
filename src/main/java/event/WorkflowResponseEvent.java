package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event WorkflowResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class WorkflowResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<WorkflowResponseEvent> CREATOR = new Parcelable.Creator<WorkflowResponseEvent>() {
        @Override
        public WorkflowResponseEvent createFromParcel(Parcel in) {
            return new WorkflowResponseEvent(in);
        }

        @Override
        public WorkflowResponseEvent[] newArray(int size) {
            return new WorkflowResponseEvent[size];
        }
    };

    public WorkflowResponseEvent() {
    }

    protected WorkflowResponseEvent(Parcel in) {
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
