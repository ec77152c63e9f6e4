/*
 * Builds a damage form node from the ReportStep stored under the action item's key. Edit mode
 * yields a NoModuloCaiPropertyHolder and read mode a NoModuloCaiResumePropertyHolder. Both
 * branches fill the same five fields from the same getters, so a change to the mapping must be
 * made in both.
 */
package app.flow.mapper;

import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.UserInput;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.NoModuloCaiPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.NoModuloCaiResumePropertyHolder;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class CoverageFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        // With no stored entry, payload stays null and either view keeps only its node identifier.
        UserInput content = flowContext.getUserInputMap().get(actionItem.getKey());
        Object payload = null;
        if(content != null)
            payload = content.getValue();
        if(!isReadMode) {
            NoModuloCaiPropertyHolder view = new NoModuloCaiPropertyHolder();
            if(payload != null && payload instanceof ReportStep) {
                ReportStep rs = (ReportStep)payload;
                // Only step type 6 is copied, with the fields paired as written: vehicle model to
                // policy number, make to material damages, plate to injuries, color to
                // circumstances and VIN to authorities.
                if(6 == rs.getStepType()) {
                    view.setPolicyNumber(rs.getVehicleModel());
                    view.setMaterialDamages(rs.getVehicleMake());
                    view.setInjuries(rs.getVehiclePlate());
                    view.setCircumstances(rs.getVehicleColor());
                    view.setAuthorities(rs.getVehicleVin());
                }
            }

            view.setNodeIdentifier(actionItem.getType());
            result.setNode(view);
        } else {
            NoModuloCaiResumePropertyHolder view = new NoModuloCaiResumePropertyHolder();
            if(payload != null && payload instanceof ReportStep) {
                ReportStep rs = (ReportStep)payload;
                // Same type 6 check and the same field pairing as the edit branch, here filling
                // the resume holder.
                if(6 == rs.getStepType()) {
                    view.setPolicyNumber(rs.getVehicleModel());
                    view.setMaterialDamages(rs.getVehicleMake());
                    view.setInjuries(rs.getVehiclePlate());
                    view.setCircumstances(rs.getVehicleColor());
                    view.setAuthorities(rs.getVehicleVin());
                }
            }
            view.setNodeIdentifier(actionItem.getType());
            result.setNode(view);
        }
        return result;
    }
}
