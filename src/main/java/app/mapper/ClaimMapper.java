/*
 * Assembles a ClaimRequest from a flow context. It copies the user and policy values stored under
 * numeric keys. It then turns each key of the user input map into a FormNode through StepMapper
 * and numbers the kept nodes. Finally it sets the request date and an attachment flag. Nodes
 * without user inputs are left out of the request.
 */
package app.mapper;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Attachment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimRequest;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FormNode;

import app.session2.FlowContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ClaimMapper {

    public static ClaimRequest buildClaim(FlowContext source) {
        if (source == null) return null;

        ClaimRequest result = new ClaimRequest();

        // event details (user registration data)
        final String userEmail = source.getValue(4, String.class);
        final String userName = source.getValue(5, String.class);

        final String userSurname = source.getValue(6, String.class);
        final String userTaxCode = source.getValue(7, String.class);

        final String userPhoneNumber = source.getValue(8, String.class);
        final String userNpc = source.getValue(9, String.class);

        // These three values are unboxed with longValue(), so a null from getValue throws a
        // NullPointerException here; the String values may be null.
        final long userPolicyNumber = source.getValue(11, Long.class).longValue();
        final String userRamoCode = source.getValue(23, String.class);

        final String userPolicyScope = source.getValue(12, String.class);
        final String userPolicyPlate = source.getValue(13, String.class);

        final long userCompanyCode = source.getValue(14, Long.class).longValue();
        final long userAgencyCode = source.getValue(15, Long.class).longValue();

        final String userPolicyHeading = source.getValue(20, String.class);
        final String userPolicySubHeading = source.getValue(21, String.class);

        final String userPolicyUseCaseDesc = source.getValue(22, String.class);

        final String userPolicyUseCaseId = source.getValue(31, String.class);

        result.setUserEmail(userEmail);
        result.setName(userName);
        result.setSurname(userSurname);
        result.setFiscalCode(userTaxCode);
        result.setPhoneNumber(userPhoneNumber);

        result.setLoginNpc(userRamoCode);
        result.setNpc(userNpc);

        result.setPolicyNumber(userPolicyNumber);
        result.setScope(userPolicyScope);
        result.setPlate(userPolicyPlate);

        result.setCompanyCode(userCompanyCode);
        result.setAgencyCode(userAgencyCode);

        result.setPolicyHeading(userPolicyHeading);
        result.setPolicySubheading(userPolicySubHeading);

        result.setUsecaseValue(userPolicyUseCaseDesc);
        result.setUsecaseId(userPolicyUseCaseId);

        // build steps (get keys and build one by one)
        List<FormNode> steps = new ArrayList<>();
        int canSendAttachment = 0;
        int lastOrder = 0;

        // Keys are walked in the order getKeys returns them, and that order fixes each node's
        // order value.
        for (Integer key : (List<Integer>) source.getUserInputMap().getKeys()) {
            FormNode step = StepMapper.buildStep(source, key.intValue());
            // StepMapper sets user inputs only for summary or photo blocks, so other steps are
            // dropped here and use up no order number.
            if (step == null || step.getUserInputs() == null) continue;

            // Orders are contiguous over kept nodes: if the second of three keys is dropped, the
            // other two get 0 and 1.
            step.setOrder(lastOrder);
            steps.add(step);
            lastOrder++;

            // search here some other metadata
            // inside every node userInput is put
            if (!"ACT_CHOOSE_PHOTO".equalsIgnoreCase(step.getType()) &&
                    !"ACT_CHOOSE_PHOTO_ONLY".equals(step.getType()))
                continue;

            // Only the two photo step types reach this point; the first type test ignores case and
            // the second does not.
            List<Attachment> files = step.getUserInputs() != null ? step.getUserInputs().getPhotos() : null;
            // Each photo step overwrites the flag, so the last photo step in key order decides it:
            // a step with photos followed by one without gives 0.
            canSendAttachment = files != null && !files.isEmpty() ? 1 : 0;
        }

        // timestamp of the request
        Date timestamp = new Date();
        // The request date is the moment of this call, formatted with DateUtils2.formatDefault.
        result.setDate(DateUtils2.formatDefault(timestamp));

        result.setHasAttachments(canSendAttachment);
        result.setNodes(steps);

        return result;
    }

}
