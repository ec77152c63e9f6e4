/*
 * Produces an EmergencyAbroadView node tagged with the action item's type and sets it on the base
 * mapper's result; no stored input is read, and both modes build the same node.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.EmergencyAbroadView;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class TimelineFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        FlowNodeBase view;
        view = new EmergencyAbroadView();
        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
