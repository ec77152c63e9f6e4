/*
 * Builds an OkKoResultView summary from the action item's texts and from values stored in the flow
 * context under numeric keys 4, 9, 19, 27 and 28. The node is flagged when the entered email and
 * the original email are both present and differ.
 */
package app.flow.mapper;

import android.text.TextUtils;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.OkKoResultView;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class ContactFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);

        // The numeric arguments are context keys, and each value is read back as a String.
        String vehicleLicenseText = flowContext.getValue(4, String.class);
        String textEmail = flowContext.getValue(9, String.class);
        String originalEmail = flowContext.getValue(19, String.class);
        // The two parts are joined with a single space, e.g. "12" and "345" give "12 345".
        String textTelephone = flowContext.getValue(27, String.class)
                + " " + flowContext.getValue(28, String.class);
        // Starts true so that a missing or empty email on either side never flags the node.
        boolean emailMatch = true;
        if (!TextUtils.isEmpty(textEmail) && !TextUtils.isEmpty(originalEmail)) {
            emailMatch = textEmail.equalsIgnoreCase(originalEmail);
        }

        OkKoResultView view = new OkKoResultView();

        view.setTextOk(actionItem.getTextOk());
        view.setTextKo(actionItem.getTextKo());
        view.setFirstDetail(actionItem.getId());
        view.setSecondDetail(vehicleLicenseText);
        view.setThirdDetail(textTelephone);
        view.setFlagged(!emailMatch);
        view.setNodeIdentifier(actionItem.getType());
        view.setFourthDetail(actionItem.getTypeEmail());
        result.setNode(view);
        return result;
    }
}
