/*
 * Maps a document action to a DocumentView on top of the shared step parts. The key, type and
 * parameter list pick the document, the opening text becomes the default text, and the KO text
 * becomes the failure text.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.DocumentView;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

/**
 * Document node (ACT_VISUALIZZA_DOCUMENTO): which document to fetch and the texts around it.
 */
public class DocumentViewFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        DocumentView view = new DocumentView();
        view.setDocumentKey(actionItem.getKeyDocument());
        view.setDocumentType(actionItem.getTypeDocument());
        view.setParametersList(actionItem.getParameterList());
        view.setTextDefault(actionItem.getTextBegin());
        view.setTextFailure(actionItem.getTextKo());
        // As in the other action mappers, the action type becomes the node identifier.
        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
