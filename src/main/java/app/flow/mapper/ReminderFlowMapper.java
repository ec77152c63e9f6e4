/*
 * Produces a SingleTextView whose value is the action item's id and whose identifier is its type,
 * and sets it as the node of the base mapper's result; stored input and read mode are not used
 * here.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.SingleTextView;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class ReminderFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        SingleTextView view = new SingleTextView();
        view.setValue(actionItem.getId());

        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
