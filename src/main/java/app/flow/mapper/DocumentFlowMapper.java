/*
 * Copies the action item's begin text, single text and end text into a ShareProductView node on
 * the base mapper's result; read and edit mode produce the same node, and no stored input is read.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.ShareProductView;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class DocumentFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        ShareProductView view = new ShareProductView();

        view.setTextBegin(actionItem.getTextBegin());
        view.setSingleText(actionItem.getSingleText());
        view.setTextEnd(actionItem.getTextEnd());
        // The item's type serves as the node identifier, as in every mapper here.
        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
