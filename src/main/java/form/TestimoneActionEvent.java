package form;

import app.claim.AccidentReport;
import com.baseandroid.events.Event;

/**
 * A participant of the accident report (vehicle, person, witness…) edited in its form: action 0
 * adds it, 1 updates it, 2 deletes it.
 */
@Event(type = Event.Type.UI)
public class TestimoneActionEvent {

    private final AccidentReport.Participant testimone;
    private final int action;

    public TestimoneActionEvent(AccidentReport.Participant testimone, int action) {
        this.testimone = testimone;
        this.action = action;
    }

    public AccidentReport.Participant getTestimone() {
        return testimone;
    }

    public AccidentReport.Participant getSource() {
        return testimone;
    }

    public int getAction() {
        return action;
    }

    public int getActionType() {
        return action;
    }
}
