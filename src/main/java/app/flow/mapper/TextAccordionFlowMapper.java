/*
 * Starts from the base flow mapping, then copies the action item's four texts into a
 * TestoAccordionModel, tags it with the item's type and sets it as the result's node.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.TestoAccordionModel;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

/**
 * Text accordion node (ACT_TESTO_ACCORDION).
 */
public class TextAccordionFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        TestoAccordionModel view = new TestoAccordionModel();
        view.setTopText(actionItem.getTextBegin());
        // The closed state's text serves as the header and the open state's text as the expanded
        // content.
        view.setHeaderText(actionItem.getTextAccordionClosed());
        view.setContentText(actionItem.getTextAccordionOpen());
        view.setBottomText(actionItem.getTextEnd());
        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
