/*
 * Builds a ClaimDetails from the five vehicle fields of a report step, copying each non-empty
 * field into its own ClaimDetails setter. It returns null when the context or the step is missing,
 * or when all five fields are empty.
 */
package app.mapper;

import android.text.TextUtils;

import app.claim.ReportStep;
import app.session2.FlowContext;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimDetails;

final class AddressMapper {

    public static ClaimDetails buildAddress(FlowContext context, ReportStep source) {
        if (context == null || source == null) return null;

        // With all five fields empty no object is created, so callers get null instead of an empty
        // ClaimDetails.
        if (TextUtils.isEmpty(source.getVehicleVin())
                && TextUtils.isEmpty(source.getVehicleColor())
                && TextUtils.isEmpty(source.getVehiclePlate())
                && TextUtils.isEmpty(source.getVehicleMake())
                && TextUtils.isEmpty(source.getVehicleModel())) return null;

        ClaimDetails claimDetails = new ClaimDetails();
        // Each field is copied only when non-empty, so an empty value leaves that ClaimDetails
        // property unset.
        if (!TextUtils.isEmpty(source.getVehicleVin())) {
            claimDetails.setAuthorities(source.getVehicleVin());
        }

        if (!TextUtils.isEmpty(source.getVehicleColor())) {
            claimDetails.setCircumstances(source.getVehicleColor());
        }

        if (!TextUtils.isEmpty(source.getVehiclePlate())) {
            claimDetails.setInjuries(source.getVehiclePlate());
        }

        if (!TextUtils.isEmpty(source.getVehicleMake())) {
            claimDetails.setMaterialDamages(source.getVehicleMake());
        }

        if (!TextUtils.isEmpty(source.getVehicleModel())) {
            claimDetails.setPolicyNumber(source.getVehicleModel());
        }

        return claimDetails;
    }
}
