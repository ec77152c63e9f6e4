/*
 * Both modes start from the base mapping and look up the user input stored under the item's key,
 * taking its accident report only from a ReportStep of type 4; any other input leaves the report
 * null. Edit mode also scans every stored input for the coverage step and turns its items into
 * vehicles.
 */
package app.flow.mapper;

import app.claim.AccidentReport;
import app.claim.ReportStep;
import app.flowmodel.NodeContext;
import app.flowmodel.TestimoneSection;
import app.session2.FlowContext;
import app.session2.UserInput;
import app.session2.UserInputMap;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

import java.util.List;

/**
 * Witnesses node (ACT_TESTIMONE): in edit mode the accordions the step asks for, the report stored
 * for it (a step of type 4) and the vehicles checked in the coverage node (a step of type 5); in
 * read mode the stored report only.
 */
public class WitnessFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        // A missing entry, or a step of another type, leaves report null, and both views then
        // carry that null.
        UserInput content = flowContext.getUserInputMap().get(actionItem.getKey());
        AccidentReport report = null;
        if (content != null && content.getValue() instanceof ReportStep) {
            ReportStep rs = (ReportStep) content.getValue();
            if (4 == rs.getStepType()) {
                report = rs.getAccidentReport();
            }
        }
        if (isReadMode) {
            NodeContext view = new NodeContext();
            view.setAccidentReport(report);
            view.setNodeIdentifier(actionItem.getType());
            result.setNode(view);
        } else {
            TestimoneSection view = new TestimoneSection();
            view.setTopText(actionItem.getTextBegin());
            view.setVehiclesVisible(actionItem.isVehicles());
            view.setPersonsVisible(actionItem.isPeople());
            view.setWitnessesVisible(actionItem.isWitness());
            view.setEventsVisible(actionItem.isEvent());
            view.setOwnersVisible(actionItem.isOwner());
            view.setDamageOwnersVisible(actionItem.isDamageOwners());
            view.setAccidentReport(report);
            // When no type-5 step is stored, coverageItems returns null and that null is what the
            // factory receives.
            view.setVehicles(AccidentReport.Vehicle.VehicleFactory.createVehicles(coverageItems(flowContext)));
            view.setNodeIdentifier(actionItem.getType());
            result.setNode(view);
        }
        return result;
    }

    private static List coverageItems(FlowContext flowContext) {
        UserInputMap<?> inputMap = flowContext.getUserInputMap();
        // Returns the items of the first type-5 ReportStep in the order getKeys yields them; any
        // later type-5 step is ignored.
        for (Integer key : inputMap.getKeys()) {
            UserInput content = inputMap.get(key);
            if (content != null && content.getValue() instanceof ReportStep) {
                ReportStep rs = (ReportStep) content.getValue();
                if (5 == rs.getStepType()) {
                    return rs.getItems();
                }
            }
        }
        // Reached when no input holds a type-5 ReportStep, including when the map is empty.
        return null;
    }
}
