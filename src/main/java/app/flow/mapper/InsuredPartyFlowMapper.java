/*
 * Builds a location node for one step. Edit mode yields a GeolocatorPropertyHolder with the action
 * item's target and URL and ignores stored input. Read mode yields a
 * GeolocatorResumePropertyHolder filled from the stored ReportStep of type 9 under the item's key.
 */
package app.flow.mapper;

import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.UserInput;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.GeolocatorPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.GeolocatorResumePropertyHolder;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class InsuredPartyFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        // The lookup runs in both modes, but only the read branch uses payload.
        UserInput content = flowContext.getUserInputMap().get(actionItem.getKey());
        Object payload = null;
        if(content != null)
            payload = content.getValue();

        if(!isReadMode) {
            GeolocatorPropertyHolder view = new GeolocatorPropertyHolder();
            view.setTarget(actionItem.getTarget());
            view.setUrl(actionItem.getUrl());
            view.setNodeIdentifier(actionItem.getType());
            result.setNode(view);
        } else {
            GeolocatorResumePropertyHolder view = new GeolocatorResumePropertyHolder();
            if(payload != null && payload instanceof ReportStep) {
                ReportStep rs = (ReportStep)payload;
                // Only a type 9 step fills the resume fields; any other payload leaves them unset,
                // so only the node identifier is set.
                if(9 == rs.getStepType()) {
                    view.setLongitude(rs.getLongitude());
                    view.setLatitude(rs.getLatitude());
                    view.setAddress(rs.getAddress());
                    // Fields are paired as written here: country goes to telephone, caption to
                    // code, title to name, hint to type, label to province and description to zip
                    // code.
                    view.setTelephone(rs.getCountry());
                    view.setCity(rs.getCity());
                    view.setCode(rs.getCaption());
                    view.setName(rs.getTitle());
                    view.setType(rs.getHint());
                    view.setProvince(rs.getLabel());
                    view.setZipCode(rs.getDescription());
                }
            }
            view.setNodeIdentifier(actionItem.getType());
            result.setNode(view);
        }
        return result;
    }
}
