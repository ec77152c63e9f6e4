/*
 * Wraps the action item's four accordion texts (begin, open, closed and end) in a
 * ShareProductAccordionView node and sets it on the base mapper's result. The same node is built
 * in read and edit mode, and no stored user input is consulted.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.ShareProductAccordionView;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class ClaimFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        FlowNodeBase view;
        ShareProductAccordionView claimFlowEntry = new ShareProductAccordionView();
        claimFlowEntry.setTextBegin(actionItem.getTextBegin());
        claimFlowEntry.setTextAccordionOpen(actionItem.getTextAccordionOpen());
        claimFlowEntry.setTextAccordionClosed(actionItem.getTextAccordionClosed());
        claimFlowEntry.setTextEnd(actionItem.getTextEnd());
        claimFlowEntry.setNodeIdentifier(actionItem.getType());
        // view is typed as FlowNodeBase, so setNode receives the common base type; the texts are
        // copied straight from the item with no checks.
        view = claimFlowEntry;

        result.setNode(view);
        return result;
    }
}
