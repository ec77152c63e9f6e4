/*
 * Builds a choice node from the ReportStep of type 5 stored under the action item's key. Edit mode
 * yields a CoverageSection with the step's items and answer index, and an answer stored in the
 * flow context under key 17 takes precedence. Read mode yields a FlowSection that holds only the
 * items.
 */
package app.flow.mapper;

import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.UserInput;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import app.flowmodel.CoverageSection;
import app.flowmodel.FlowSection;

public class NotificationFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        UserInput content = flowContext.getUserInputMap().get(actionItem.getKey());
        Object payload = null;
        if (content != null)
            payload = content.getValue();
        if (!isReadMode) {
            CoverageSection view = new CoverageSection();

            view.setNodeIdentifier(actionItem.getType());
            if (payload != null && payload instanceof ReportStep) {
                ReportStep rs = (ReportStep) payload;
                // Type 5 is the only step type whose items and answer index are copied; any other
                // payload leaves both unset.
                if (5 == rs.getStepType()) {
                    view.setItems(rs.getItems());
                    view.setAnswer(rs.getAnswerIndex());
                }
            }
            // the stored answer value overrides the one from the step
            String questionAnswerValue = flowContext.getValue(17, String.class);
            // This call runs only when a stored value is present.
            if (questionAnswerValue != null)
                view.setAnswer(questionAnswerValue);
            result.setNode(view);
        } else {
            FlowSection view = new FlowSection();
            if (payload != null && payload instanceof ReportStep) {
                ReportStep rs = (ReportStep) payload;
                if (5 == rs.getStepType()) {
                    // The answer is not carried into read mode; only the list of items is shown.
                    view.setItems(rs.getItems());
                }
            }
            view.setNodeIdentifier(actionItem.getType());
            // Unlike the edit branch, the identifier is set here after the items, which has no
            // effect on the result.
            result.setNode(view);
        }
        return result;
    }
}
