/*
 * Maps a checklist action into a ChecklistView placed on the step's FlowSessionData. The base
 * mapper adds the header, bars and button, then this class copies the opening text, the items text
 * and the closing text.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.ChecklistView;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

/**
 * Checklist node (ACT_CHECKLIST): opening text, the items (hText) and closing text.
 */
public class ChecklistFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        ChecklistView view = newView();
        view.setTextBegin(actionItem.getTextBegin());
        view.setTextItems(actionItem.getText());
        view.setTextEnd(actionItem.getTextEnd());
        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }

    /**
     * Package-private factory, so a subclass in this package can supply a different ChecklistView.
     */
    ChecklistView newView() {
        return new ChecklistView();
    }
}
