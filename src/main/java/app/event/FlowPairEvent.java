/*
 * Data event that carries two lists of FlowStep, given together at construction and read back
 * through getters. It is parcelled as the BaseEvent state followed by the first list and then the
 * second. Each list is written as a typed list and rebuilt with FlowStep.CREATOR, so the element
 * type must itself be Parcelable.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.myallianz.extmodule.model.flow.FlowStep;

import com.baseandroid.events.Event;

import java.util.List;

@Event(type = Event.Type.DATA)
public class FlowPairEvent extends BaseEvent implements Parcelable {

    private List<FlowStep> firstSteps;
    private List<FlowStep> secondSteps;


    public static final Parcelable.Creator<FlowPairEvent> CREATOR = new Parcelable.Creator<FlowPairEvent>() {
        @Override
        public FlowPairEvent createFromParcel(Parcel in) {
            return new FlowPairEvent(in);
        }

        @Override
        public FlowPairEvent[] newArray(int size) {
            return new FlowPairEvent[size];
        }
    };

    /**
     * Stores the caller's list references as given, so later changes the caller makes to those
     * lists are visible through the getters.
     */
    public FlowPairEvent(List<FlowStep> firstSteps, List<FlowStep> secondSteps) {
        this.firstSteps = firstSteps;
        this.secondSteps = secondSteps;
    }

    protected FlowPairEvent(Parcel in) {
        super(in);
        // The first list must be read before the second because writeToParcel writes them in that
        // order. createTypedArrayList returns null when a null list was written.
        firstSteps = in.createTypedArrayList(FlowStep.CREATOR);
        secondSteps = in.createTypedArrayList(FlowStep.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<FlowStep> getSecondSteps() {
        return secondSteps;
    }

    public List<FlowStep> getFirstSteps() {
        return firstSteps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes a count of -1 for a null list, which the constructor reads back as
        // null, so an event with a null list still round-trips.
        dest.writeTypedList(firstSteps);
        dest.writeTypedList(secondSteps);
    }
}
