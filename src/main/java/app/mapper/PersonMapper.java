package app.mapper;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyRecord;

import app.claim.ReportStep;
import app.session2.FlowContext;

final class PersonMapper {

    /**
     * Plain field-by-field copy into a new record. Returns null when either argument is null. The
     * context is only checked for null.
     */
    public static PolicyRecord buildPerson(FlowContext context, ReportStep source) {
        if (context == null || source == null) return null;

        PolicyRecord record = new PolicyRecord();
        record.setPlaceholder(source.getPlaceholder());
        record.setCaption(source.getCaption());
        record.setHint(source.getHint());

        record.setTitle(source.getTitle());
        record.setAddress(source.getAddress());
        record.setDescription(source.getDescription());

        record.setCity(source.getCity());
        record.setLabel(source.getLabel());
        record.setCountry(source.getCountry());

        record.setTag(source.getTag());
        record.setSummary(source.getSummary());
        record.setFooter(source.getFooter());
        record.setNote(source.getNote());
        record.setScore(source.getScore());

        record.setLatitude(source.getLatitude());
        record.setLongitude(source.getLongitude());

        return record;
    }
}
