/*
 * Produces an EmptyView node carrying only the action item's type as its identifier and sets it on
 * the base mapper's result; it reads no stored input and uses read mode only in the base call.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.EmptyView;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class SettingsFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        FlowNodeBase view = new EmptyView();
        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
