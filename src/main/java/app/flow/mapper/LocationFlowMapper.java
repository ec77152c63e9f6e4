/*
 * Puts the action item's link into a LinkWebViewPropertyHolder node tagged with the item's type
 * and sets it on the base mapper's result; both modes build the same node, and no stored input is
 * read.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.LinkWebViewPropertyHolder;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class LocationFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        LinkWebViewPropertyHolder view = new LinkWebViewPropertyHolder();

        view.setLink(actionItem.getLink());
        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
