/*
 * Copies a report step's text fields and coordinates one to one into a new PolicyRecord, returning
 * null only when the context or the step is null.
 */
package app.mapper;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyRecord;

import app.claim.ReportStep;
import app.session2.FlowContext;

final class PersonMapper {

    public static PolicyRecord buildPerson(FlowContext context, ReportStep source) {
        if (context == null || source == null) return null;

        PolicyRecord record = new PolicyRecord();
        // Each getter feeds exactly one record setter with no conversion or empty check, so the
        // step's values are passed on unchanged, including nulls.
        record.setUuid(source.getPlaceholder());
        record.setCode(source.getCaption());
        record.setType(source.getHint());

        record.setDescription(source.getTitle());
        record.setStreet(source.getAddress());
        record.setPostalCode(source.getDescription());

        record.setMunicipality(source.getCity());
        record.setProvince(source.getLabel());
        record.setPhone(source.getCountry());

        record.setFax(source.getTag());
        record.setEmail(source.getSummary());
        record.setWeb(source.getFooter());
        record.setFacebook(source.getNote());
        record.setDistance(source.getScore());

        record.setLatitude(source.getLatitude());
        record.setLongitude(source.getLongitude());

        return record;
    }
}
