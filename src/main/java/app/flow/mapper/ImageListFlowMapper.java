/*
 * Gathers the photo URIs of every stored ReportStep of type 3 across the whole user input map, not
 * just the entry under this item's key, into one list and shows them in a ChoosePhotoTextView.
 * Edit mode also sets the action item's single text; read mode shows the photos alone.
 */
package app.flow.mapper;

import android.net.Uri;

import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.UserInput;
import app.session2.UserInputMap;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoTextView;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

import java.util.ArrayList;
import java.util.List;

public class ImageListFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        UserInputMap<?> inputMap = flowContext.getUserInputMap();
        // size is taken once before the loop, while the key list is fetched again by index on each
        // pass.
        int size = inputMap.getKeys().size();
        List<Uri> allUris = new ArrayList<Uri>();

        for(int i = 0; i<size; i++) {
            UserInput content = inputMap.get(inputMap.getKeys().get(i));
            Object payload = null;
            if(content != null)
                payload = content.getValue();
            if(payload != null && payload instanceof ReportStep) {
                ReportStep rs = (ReportStep)payload;
                if(3 == rs.getStepType()) {
                    // URIs are appended in key order and duplicates are kept, e.g. two type 3
                    // steps with 2 and 3 photos give a list of 5.
                    allUris.addAll(rs.getPhotoUris());
                }
            }
        }

        if(!isReadMode) {
            ChoosePhotoTextView view = new ChoosePhotoTextView();
            view.setSingleText(actionItem.getSingleText());
            view.setNodeIdentifier(actionItem.getType());
            view.setPhotoUris(allUris);
            result.setNode(view);
        } else {
            // Uses the same combined list as the edit branch, without the single text.
            ChoosePhotoTextView view = new ChoosePhotoTextView();
            view.setPhotoUris(allUris);
            view.setNodeIdentifier(actionItem.getType());
            result.setNode(view);
        }
        return result;
    }
}
