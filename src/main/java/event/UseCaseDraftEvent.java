/*
 * Carries a draft policy and a FlowContext as a bus event marked UI. Both values are set after
 * construction. The parcel holds policy after the base fields, written with writeValue and read
 * back with readValue.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import app.model3.Policy;
import app.session2.FlowContext;
import com.baseandroid.events.Event;

/**
 * Bus event UseCaseDraftEvent.
 */
@Event(type = Event.Type.UI)
public class UseCaseDraftEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UseCaseDraftEvent> CREATOR = new Parcelable.Creator<UseCaseDraftEvent>() {
        @Override
        public UseCaseDraftEvent createFromParcel(Parcel in) {
            return new UseCaseDraftEvent(in);
        }

        @Override
        public UseCaseDraftEvent[] newArray(int size) {
            return new UseCaseDraftEvent[size];
        }
    };

    private FlowContext flowContext;
    private Policy policy;

    public UseCaseDraftEvent() {
    }

    protected UseCaseDraftEvent(Parcel in) {
        super(in);
        // The cast requires that the stored value was a Policy; this class's loader lets Parcel
        // resolve that type, and a null policy returns as null.
        policy = (Policy) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(policy);
    }

    public void setFlowContext(FlowContext flowContext) {
        // flowContext is kept only on this instance; writeToParcel does not write it.
        this.flowContext = flowContext;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }
}
