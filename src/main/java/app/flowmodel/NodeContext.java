package app.flowmodel;

import app.claim.AccidentReport;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;

/**
 * The witnesses node read back (ACT_TESTIMONE in the summary): the report the user filled in.
 */
public class NodeContext extends FlowNodeBase {

    private AccidentReport accidentReport;

    public AccidentReport getAccidentReport() {
        return accidentReport;
    }

    public void setAccidentReport(AccidentReport accidentReport) {
        this.accidentReport = accidentReport;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{accidentReport=" + accidentReport + '}';
    }
}
