/*
 * Fills a Telephone2PropertyHolder with the action item's begin text and calls, plus the agent
 * number stored in the flow context under key 29, and sets it as the node of the base mapper's
 * result.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.Telephone2PropertyHolder;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class ExpenseFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        Telephone2PropertyHolder view = new Telephone2PropertyHolder();

        view.setTextBegin(actionItem.getTextBegin());
        view.setCalls(actionItem.getCalls());
        view.setNodeIdentifier(actionItem.getType());
        // The agent number comes from the shared context rather than from this action item, so it
        // depends on something having stored a String under key 29.
        String agentNumber = flowContext.getValue(29, String.class);
        view.setAgentNumber(agentNumber);

        result.setNode(view);
        return result;
    }
}
