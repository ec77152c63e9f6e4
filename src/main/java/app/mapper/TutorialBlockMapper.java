/*
 * Turns one stored user input from the flow context into a ClaimDetails2 with one section filled.
 * The section is picked from the report step's numeric type code, and the building is handed to
 * the matching mapper. A fresh ClaimDetails2 is created only when that mapper returns a non-null
 * result, and for list results only when the list is also non-empty. Every other case returns
 * null: a null context, a missing input, a value that is not a ReportStep, a type code with no
 * branch, or an empty result. Callers must treat null as "nothing to send for this step".
 */
package app.mapper;

import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.UserInput;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Attachment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Claim;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimDetails;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimDetails2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.LocationData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyRecord;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VehicleData;

import java.util.List;

final class TutorialBlockMapper
{
    // Maps the step stored at the given index according to its step type code.
    public static ClaimDetails2 mapBlock(FlowContext flowContext, int stepIndex)
    {
        // A null context stops the method before any lookup is tried.
        if (flowContext == null)
        {
            return null;
        }

        // The index is passed through unchanged; only a null result from the lookup is handled
        // here.
        UserInput stepInput = flowContext.getUserInputItem(stepIndex);

        if (stepInput == null)
        {
            return null;
        }

        Object inputValue = stepInput.getValue();

        if (inputValue == null)
        {
            return null;
        }

        // A stored value of any other type skips every branch and reaches the final null return.
        if (inputValue instanceof ReportStep)
        {
            ReportStep reportStep = (ReportStep) inputValue;

            // Codes are compared one at a time. A code that matches no branch, for example 7,
            // falls through to null.
            if (reportStep.getStepType() == 2)
            {
                LocationData locationData = DetailMapper.buildDetails(flowContext, reportStep);

                if (locationData != null)
                {
                    ClaimDetails2 claimDetails2 = new ClaimDetails2();
                    // The type 2 location result goes into the geolocalization slot and nothing
                    // else is set.
                    claimDetails2.setGeolocalization(locationData);

                    return claimDetails2;
                }
            }
            else if (reportStep.getStepType() == 9)
            {
                PolicyRecord policyRecord = PersonMapper.buildPerson(flowContext, reportStep);

                if (policyRecord != null)
                {
                    ClaimDetails2 claimDetails2 = new ClaimDetails2();
                    // The type 9 PolicyRecord is stored through setGeolocator.
                    claimDetails2.setGeolocator(policyRecord);

                    return claimDetails2;
                }
            }
            else if (reportStep.getStepType() == 3)
            {
                List<Attachment> attachmentList = PhotoMapper.buildPhotos(flowContext, reportStep);

                // A list with zero attachments is treated like null, so an empty photos section is
                // never produced.
                if (attachmentList != null && attachmentList.size() > 0)
                {
                    ClaimDetails2 claimDetails2 = new ClaimDetails2();
                    claimDetails2.setPhotos(attachmentList);

                    return claimDetails2;
                }
            }
            else if (reportStep.getStepType() == 4)
            {
                // mapContent already returns null when every accident report section is empty, so
                // no empty witness entry is built.
                Claim claim = TutorialMapper.mapContent(flowContext, reportStep);

                if (claim != null)
                {
                    ClaimDetails2 claimDetails2 = new ClaimDetails2();
                    claimDetails2.setWitness(claim);

                    return claimDetails2;
                }
            }
            else if (reportStep.getStepType() == 5)
            {
                List<VehicleData> vehicleDataList = ChoiceMapper.buildChoices(flowContext, reportStep);

                // As with photos, an empty vehicle list is treated like null.
                if (vehicleDataList != null && vehicleDataList.size() > 0)
                {
                    ClaimDetails2 claimDetails2 = new ClaimDetails2();
                    claimDetails2.setCoverage(vehicleDataList);

                    return claimDetails2;
                }
            }
            else if (reportStep.getStepType() == 6)
            {
                ClaimDetails claimDetails = AddressMapper.buildAddress(flowContext, reportStep);

                if (claimDetails != null)
                {
                    ClaimDetails2 claimDetails2 = new ClaimDetails2();
                    claimDetails2.setNoModuloCai(claimDetails);

                    return claimDetails2;
                }
            }
        }

        // Reached when no branch returned, including a matched type whose mapper gave nothing
        // usable.
        return null;
    }
}
