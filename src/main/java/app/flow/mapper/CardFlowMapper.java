/*
 * Produces an AppBonusDriveView node tagged with the action item's type and sets it on the base
 * mapper's result; no stored input is read, and isReadMode only reaches the base call.
 */
package app.flow.mapper;

import com.zennevia.myallianz.extmodule.model.flow.AppBonusDriveView;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import app.session2.FlowContext;

public class CardFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        FlowNodeBase view = new AppBonusDriveView();
        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
