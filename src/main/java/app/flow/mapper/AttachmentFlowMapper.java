/*
 * Produces a SestoSensoViewPropertyHolder node tagged with the action item's type and sets it on
 * the base mapper's result; it reads no stored user input and builds the same node in read and
 * edit mode.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.SestoSensoViewPropertyHolder;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class AttachmentFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        FlowNodeBase view = new SestoSensoViewPropertyHolder();
        // The node identifier is the only property set on this view.
        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
