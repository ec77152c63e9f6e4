/*
 * Builds the screen node for one photo step on top of the base mapper's result. It looks up the
 * user's stored input by the action item's key and, when that input holds a ReportStep of step
 * type 3, carries its photo URIs into the node. Read mode yields a ChoosePhotoView that shows only
 * the photos; edit mode yields a ChoosePhotoCountView that also carries the item's single text and
 * photo count.
 */
package app.flow.mapper;

import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.UserInput;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoCountView;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoView;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class AccountFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        // content is null when nothing is stored under this key, so payload stays null and neither
        // view receives photos.
        UserInput content = flowContext.getUserInputMap().get(actionItem.getKey());
        Object payload = null;
        if(content != null)
            payload = content.getValue();
        if(isReadMode) {
            ChoosePhotoView view = new ChoosePhotoView();

            if (payload != null && payload instanceof ReportStep) {
                ReportStep rs = (ReportStep) payload;
                // Only a step of type 3 carries photos here; a ReportStep of any other type leaves
                // the photo list unset.
                if (3 == rs.getStepType()) {
                    view.setPhotoUris(rs.getPhotoUris());
                }
            }
            view.setNodeIdentifier(actionItem.getType());
            result.setNode(view);
        } else {
            ChoosePhotoCountView view = new ChoosePhotoCountView();

            view.setSingleText(actionItem.getSingleText());
            view.setPhotoCount(actionItem.getPhoto());
            view.setNodeIdentifier(actionItem.getType());
            if (payload != null && payload instanceof ReportStep) {
                ReportStep rs = (ReportStep) payload;
                if (3 == rs.getStepType()) {
                    view.setPhotoUris(rs.getPhotoUris());
                }
            }
            result.setNode(view);
        }
        return result;
    }
}
