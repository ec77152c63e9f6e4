/*
 * A data-typed event that captures a flow-step list together with a mode number and enabled,
 * visible and cached flags, all fixed at construction and exposed read-only. Parceling goes
 * through the base event state only, in the constructor and writeToParcel alike.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;

import java.util.List;

@Event(type= Event.Type.DATA)
public class FlowsStateEvent extends BaseEvent {

    private List<FlowStep> flows;
    private int mode;
    private boolean enabled;
    private boolean visible;
    private boolean cached;

    /**
     * The mode comes last among the arguments but second among the fields, so callers must pass
     * the three flags before it; the list is kept as passed, not copied.
     */
    public FlowsStateEvent(List<FlowStep> flows, boolean enabled, boolean visible, boolean cached, int mode) {
        this.flows = flows;
        this.mode = mode;
        this.enabled = enabled;
        this.visible =visible;
        this.cached = cached;
    }

    /**
     * Reads the base state and nothing else, mirroring writeToParcel.
     */
    protected FlowsStateEvent(Parcel in) {
        super(in);
    }

    public static final Creator<FlowsStateEvent> CREATOR = new Creator<FlowsStateEvent>() {
        @Override
        public FlowsStateEvent createFromParcel(Parcel in) {
            return new FlowsStateEvent(in);
        }

        @Override
        public FlowsStateEvent[] newArray(int size) {
            return new FlowsStateEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<FlowStep> getFlows(){
        return flows;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
