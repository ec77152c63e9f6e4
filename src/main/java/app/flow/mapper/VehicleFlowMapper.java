/*
 * Builds the geolocation node for one step from three sources: the action item's flags and labels,
 * values stored in the flow context under keys 1, 2, 3 and 12, and the ReportStep of type 2 stored
 * under the item's key. Edit mode yields a GeolocalizationView that gets the item's settings, then
 * the context values, then the step values, in that order, so later sources win. Read mode yields
 * a GeolocalizationResumeView that is filled only when a type 2 step exists.
 */
package app.flow.mapper;

import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.UserInput;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.GeolocalizationResumeView;
import com.zennevia.myallianz.extmodule.model.flow.GeolocalizationView;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class VehicleFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);

        UserInput content = flowContext.getUserInputMap().get(actionItem.getKey());
        Object payload = null;
        if(content != null)
            payload = content.getValue();

        if(!isReadMode) {
            GeolocalizationView view = new GeolocalizationView();
            // These flags decide which parts of the view are enabled or editable, and they come
            // from the action item, not from stored input.
            view.setAddressEnabled(actionItem.isAddress());
            view.setBoxNoteEnabled(actionItem.isBoxNote());
            view.setAddressEditable(actionItem.isEditAddress());
            view.setGeolocationEnabled(actionItem.isGeolocalize());
            view.setTelephoneEnabled(actionItem.isTelephone());
            view.setTimeEnabled(actionItem.isTime());
            view.setEventCode(actionItem.getCodEventoAga());
            view.setEventName(actionItem.getEventoAga());
            view.setAddressLabel(actionItem.getLabelAddress());
            view.setLayerBlue(actionItem.getLayerBlue());
            view.setNodeIdentifier(actionItem.getType());

            // Key 12 holds extra text and is set even when null, unlike the address and
            // coordinates below.
            String additionalText = flowContext.getValue(12, String.class);
            view.setExtraText(additionalText);

            // The null checks stop a missing context value from clearing a field, and address,
            // latitude and longitude are each applied on their own.
            String address = flowContext.getValue( 1, String.class );
            if(address != null)
                view.setAddressText(address);
            Double lat = flowContext.getValue( 2, Double.class );
            if(lat != null)
                view.setLatitude(lat);
            Double lon = flowContext.getValue( 3, Double.class);
            if(lon != null)
                view.setLongitude(lon);

            // values from the step override the stored ones
            if(payload != null && payload instanceof ReportStep) {
                ReportStep rs = (ReportStep)payload;
                // With a type 2 step, a context latitude of 45.0 and a step latitude of 45.5 leave
                // the view at 45.5; with no such step, the context values stay.
                if(2 == rs.getStepType()) {
                    view.setLongitude(rs.getLongitude());
                    view.setLatitude(rs.getLatitude());
                    view.setAddressText(rs.getAddress());
                    // Country goes to telephone and street to box note, as paired in the read
                    // branch too.
                    view.setTelephone(rs.getCountry());
                    view.setTime(rs.getTimestamp());
                    view.setBoxNote(rs.getStreet());
                }
            }
            result.setNode(view);
        } else {
            GeolocalizationResumeView view = new GeolocalizationResumeView();
            if(payload != null && payload instanceof ReportStep) {
                ReportStep rs = (ReportStep)payload;
                // Without a type 2 step, the resume view gets only its node identifier: no flags,
                // coordinates or text.
                if(2 == rs.getStepType()) {
                    // Here the flags are copied only inside the type check, whereas edit mode sets
                    // them in every case.
                    view.setAddressEnabled(actionItem.isAddress());
                    view.setBoxNoteEnabled(actionItem.isBoxNote());
                    view.setAddressEditable(actionItem.isEditAddress());
                    view.setGeolocationEnabled(actionItem.isGeolocalize());
                    view.setTelephoneEnabled(actionItem.isTelephone());
                    view.setTimeEnabled(actionItem.isTime());
                    view.setLongitude(rs.getLongitude());
                    view.setLatitude(rs.getLatitude());
                    view.setAddress(rs.getAddress());
                    view.setTelephone(rs.getCountry());
                    view.setTime(rs.getTimestamp());
                    view.setBoxNote(rs.getStreet());

                    // Key 12 is the same extra text that edit mode shows, set here as resume text
                    // and only when a type 2 step exists.
                    String added = flowContext.getValue( 12, String.class );
                    view.setResumeText(added);
                }
            }
            view.setNodeIdentifier(actionItem.getType());
            result.setNode(view);
        }
        return result;
    }
}
