/*
 * Builds an EventReportRequest from a card health record plus a Bundle of event values. Agency,
 * company and policy codes come from the record's billing data and its nested PolicyItem. Event
 * id, phone, coordinates and address come from the Bundle. The event date is today, and the user
 * type comes from comparing the record summary with the billing agency name.
 */
package app.mapper;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.model3.AgentData;
import app.model3.PolicyItem;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.request.EventReportRequest;

import java.util.Date;

public class RequestBuilder {

    public static EventReportRequest buildRequest(CardHealthRecord node, Bundle data) {

        node.getAddress();
        String description = node.getSummary();

        AgentData billData = node.getBilling();
        String npcAgency = null;

        long agencyCode = 0;
        long companyCode = 0;
        long policyNumber = 0;

        String idAmbito = null;
        String ramoCode = null;
        String detailType = null;
        String npcUser = null;

        long keyEa = 0;
        long productCode = 0;

        // Without billing data every code stays 0 and every string stays null; the policy-derived
        // fields keep these defaults as well when there is no nested PolicyItem.
        if (billData != null) {
            agencyCode = billData.getAgencyCode();
            companyCode = billData.getCompanyCode();
            policyNumber = billData.getBranchCode();

            idAmbito = billData.getAgencyEmail();
            npcAgency = billData.getNpc();
            npcUser = billData.getAgencyName();

            PolicyItem policy = billData.getAgencyDetails();
            if (policy != null) {
                productCode = policy.getExpiryTime();
                ramoCode = policy.getRamoCode();
                detailType = policy.getFrame();
                keyEa = policy.getKeyEa();
            }
        }

        // Today's date as an eight-digit year, month, day string.
        String eventDate = DateUtils2.createDateFormat("yyyyMMdd")
                .format(new Date());

        String contactName = TextFormatUtils.joinWithSpace(
                node.getDescription(), node.getSubtitle());
        String eventId = data.getString("CallWFActAssistanceServiceUC.Bundle.EventoAga");
        String contactPhone = data.getString("CallWFActAssistanceServiceUC.Bundle.PhoneNumber");

        // -99999 is returned when a key is missing, and the check below treats that value as no
        // coordinate.
        Double latitude = data.getDouble("CallWFActAssistanceServiceUC.Bundle.Latitude", -99999);
        Double longitude = data.getDouble("CallWFActAssistanceServiceUC.Bundle.Longitude", -99999);
        String posAddress = data.getString("CallWFActAssistanceServiceUC.Bundle.Address");

        // MASTER when the summary is empty, when the agency name is empty, or when the two are
        // equal; only two different non-empty values give SLAVE, for example summary "X1" with
        // agency name "Y2".
        String userType = TextUtils.isEmpty(description)
                ? "MASTER" : TextUtils.isEmpty(npcUser)
                ? "MASTER" : npcUser.equals(description)
                ? "MASTER" : "SLAVE";

        // A missing or empty address falls back to the application's default address string
        // resource.
        if (TextUtils.isEmpty(posAddress)) {
            posAddress = MainApplication.getInstance()
                    .getString(R.string.txt_default_pos_address);
        }

        // If either coordinate is missing both are cleared, so the request never carries one
        // coordinate without the other.
        if (MathUtils.areDoublesEqual(latitude, -99999) ||
                MathUtils.areDoublesEqual(longitude, -99999)) {
            // passiamo null nel caso non fosse disponibile
            latitude = null;
            longitude = null;

        }

        EventReportRequest request = new EventReportRequest();
        request.setUserType(userType);
        // The record summary is sent as the NPC, and the billing NPC as the use case.
        request.setNpc(description);
        request.setPolicyNumber(policyNumber);
        request.setAgencyCode(agencyCode);
        request.setCompanyCode(companyCode);
        request.setIdAmbito(idAmbito);
        request.setEventId(eventId);
        request.setEventDate(eventDate);
        request.setContactName(contactName);
        request.setContactPhone(contactPhone);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setAddress(posAddress);
        request.setUseCase(npcAgency);
        request.setProductCode(productCode);
        request.setRamoCode(ramoCode);
        request.setDetailType(detailType);
        request.setKeyEa(keyEa);

        return request;

    }
}
