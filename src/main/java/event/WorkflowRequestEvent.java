package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event WorkflowRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class WorkflowRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<WorkflowRequestEvent> CREATOR = new Parcelable.Creator<WorkflowRequestEvent>() {
        @Override
        public WorkflowRequestEvent createFromParcel(Parcel in) {
            return new WorkflowRequestEvent(in);
        }

        @Override
        public WorkflowRequestEvent[] newArray(int size) {
            return new WorkflowRequestEvent[size];
        }
    };

    private String channel;
    private String identifier;
    private String label;
    private String note;
    private String workflowType;

    public WorkflowRequestEvent() {
    }

    protected WorkflowRequestEvent(Parcel in) {
        super(in);
        channel = in.readString();
        identifier = in.readString();
        label = in.readString();
        note = in.readString();
        workflowType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(channel);
        dest.writeString(identifier);
        dest.writeString(label);
        dest.writeString(note);
        dest.writeString(workflowType);
    }

    public String getChannel() {
        return channel;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public String getWorkflowType() {
        return workflowType;
    }
}
