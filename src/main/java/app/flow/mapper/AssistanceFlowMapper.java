/*
 * Maps an action into an AssistanceViewCopy node. BaseFlowMapper fills the shared step parts, then
 * the node gets the event name, the outcome texts and place values taken from the flow context by
 * index.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.AssistanceViewCopy;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

/**
 * Assistance request node (ACT_ASSISTENCE): the place stored by the location node (values 1-3),
 * the event asked for (sEventoAga) and the outcome texts.
 */
public class AssistanceFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        AssistanceViewCopy view = new AssistanceViewCopy();
        view.setEventName(actionItem.getEventoAga());
        view.setTextOk(actionItem.getTextOk());
        view.setTextKo(actionItem.getTextKo());
        // Index 1 is read as a String, and indexes 2 and 3 as Double; a null latitude or longitude
        // leaves its setter uncalled.
        view.setAddress(flowContext.getValue(1, String.class));
        Double lat = flowContext.getValue(2, Double.class);
        if (lat != null)
            view.setLatitude(lat);
        Double lon = flowContext.getValue(3, Double.class);
        if (lon != null)
            view.setLongitude(lon);
        view.setNodeIdentifier(actionItem.getType());
        // The node is set last, after all its fields, onto a result that already holds the header
        // and navigation data.
        result.setNode(view);
        return result;
    }
}
