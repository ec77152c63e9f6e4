/*
 * Network-type event that carries one FlowSessionData step, set and read through a plain setter
 * and getter. Reading from and writing to a Parcel go through the base class via super.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;

@Event(type = Event.Type.NETWORK)
public class FlowEvent extends BaseEvent2  implements Parcelable {

    /**
     * Null after the no-argument constructor until setFlowStep is called; the object is kept by
     * reference, not copied.
     */
    private FlowSessionData flowStep;

    public FlowEvent() {
    }

    protected FlowEvent(Parcel in) {
        super(in);
    }

    public static final Creator<FlowEvent> CREATOR = new Creator<FlowEvent>() {
        @Override
        public FlowEvent createFromParcel(Parcel in) {
            return new FlowEvent(in);
        }

        @Override
        public FlowEvent[] newArray(int size) {
            return new FlowEvent[size];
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

    public FlowSessionData getFlowStep() {
        return flowStep;
    }

    public void setFlowStep(FlowSessionData flowStep) {
        this.flowStep = flowStep;
    }
}
