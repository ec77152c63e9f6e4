/*
 * Produces a ShareProductEmptyView node carrying only the action item's type as its identifier and
 * sets it on the base mapper's result; neither stored input nor read mode plays a part here.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.ShareProductEmptyView;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class HistoryFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        FlowNodeBase view = new ShareProductEmptyView();
        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
