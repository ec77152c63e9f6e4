/*
 * A UI-typed result that bundles flow-step state for a screen: old, new and pending step lists,
 * the current and target steps, a count and dirty, locked and visible flags. Producers fill it
 * through setters and consumers read it through getters, and lists and steps are kept exactly as
 * passed. The parcel form carries only the base result state, with the constructor and
 * writeToParcel kept in step.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;

import java.util.List;

@Event(type= Event.Type.UI)
public class FlowBatchEvent extends BaseResult implements Parcelable {

    /**
     * All three flags start false and count starts at 0 until their setters run.
     */
    private boolean dirty;
    private List<FlowStep> oldFlows;
    private List<FlowStep> newFlows;
    private FlowStep currentFlow;
    private int count;
    private boolean locked;
    private boolean visible;
    private List<FlowStep> pendingFlows;
    private FlowStep targetFlow;

    public FlowBatchEvent() {

    }

    protected FlowBatchEvent(Parcel in) {
        super(in);
    }

    public List<FlowStep> getNewFlows() {
        return newFlows;
    }

    public FlowStep getCurrentFlow() {
        return currentFlow;
    }

    public List<FlowStep> getOldFlows() {
        return oldFlows;
    }


    public boolean isDirty() {
        return dirty;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through
     * getPendingFlows.
     */
    public void setPendingFlows(List<FlowStep> pendingFlows) {
        this.pendingFlows = pendingFlows;
    }

    public void setTargetFlow(FlowStep flow){
        this.targetFlow = flow;
    }

    public void setNewFlows(List<FlowStep> newFlows) {
        this.newFlows = newFlows;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setCurrentFlow(FlowStep currentFlow) {
        this.currentFlow = currentFlow;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOldFlows(List<FlowStep> oldFlows) {
        this.oldFlows = oldFlows;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public static final Creator<FlowBatchEvent> CREATOR = new Creator<FlowBatchEvent>() {
        @Override
        public FlowBatchEvent createFromParcel(Parcel in) {
            return new FlowBatchEvent(in);
        }

        @Override
        public FlowBatchEvent[] newArray(int size) {
            return new FlowBatchEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base state is written; the parcel constructor reads back the same and nothing
        // more.
        super.writeToParcel(dest, flags);
    }

    public List<FlowStep> getPendingFlows() {
        return this.pendingFlows;
    }

    public FlowStep getTargetFlow() {
        return this.targetFlow;
    }
}
