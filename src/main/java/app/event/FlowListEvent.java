/*
 * A UI-typed result holding three flow-step lists, two single flow steps and four boolean flags,
 * each with its own setter and no checks. Lists and steps are kept as the setters receive them,
 * and every flag starts false. Its parcel form holds only the base result state, and the parcel
 * constructor reads exactly what writeToParcel writes.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;

import java.util.List;

@Event(type= Event.Type.UI)
public class FlowListEvent extends BaseResult implements Parcelable {

    private List<FlowStep> secondFlows;
    private FlowStep secondFlow;
    private List<FlowStep> firstFlows;
    private boolean firstFlag;
    private FlowStep firstFlow;
    private boolean thirdFlag;
    private List<FlowStep> thirdFlows;
    private boolean secondFlag;
    private boolean fourthFlag;

    public FlowListEvent(){}

    /**
     * Reads the base state only.
     */
    protected FlowListEvent(Parcel in) {
        super(in);
    }

    public static final Creator<FlowListEvent> CREATOR = new Creator<FlowListEvent>() {
        @Override
        public FlowListEvent createFromParcel(Parcel in) {
            return new FlowListEvent(in);
        }

        @Override
        public FlowListEvent[] newArray(int size) {
            return new FlowListEvent[size];
        }
    };

    public List<FlowStep> getFirstFlows() {
        return firstFlows;
    }

    public FlowStep getFirstFlow() {
        return firstFlow;
    }

    /**
     * The flag getters use the get prefix rather than is, so callers reach them as getFirstFlag
     * and so on.
     */
    public boolean getFirstFlag(){
        return firstFlag;
    }

    public boolean getThirdFlag(){
        return thirdFlag;
    }

    public boolean getSecondFlag(){
        return secondFlag;
    }

    public boolean getFourthFlag(){
        return fourthFlag;
    }

    /**
     * A null list is stored as is, and getSecondFlows then returns null.
     */
    public void setSecondFlows(List<FlowStep> secondFlows){
        this.secondFlows = secondFlows;
    }

    public void setSecondFlow(FlowStep secondFlow) {
        this.secondFlow = secondFlow;
    }

    public void setFirstFlows(List<FlowStep> firstFlows){
        this.firstFlows = firstFlows;
    }

    public void setFirstFlag(boolean firstFlag){
        this.firstFlag = firstFlag;
    }

    public void setFirstFlow(FlowStep firstFlow) {
        this.firstFlow = firstFlow;
    }

    public void setThirdFlag(boolean thirdFlag){
        this.thirdFlag = thirdFlag;
    }

    public void setThirdFlows(List<FlowStep> thirdFlows){
        this.thirdFlows = thirdFlows;
    }

    public void setSecondFlag(boolean secondFlag){
        this.secondFlag = secondFlag;
    }

    public void setFourthFlag(boolean fourthFlag){
        this.fourthFlag = fourthFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base state only; any field added here needs the same read, in the same order,
        // in the parcel constructor.
        super.writeToParcel(dest, flags);
    }

    public List<FlowStep> getSecondFlows() {
        return this.secondFlows;
    }

    public FlowStep getSecondFlow() {
        return this.secondFlow;
    }
}
