/*
 * Copies the address and coordinates of a report step into a LocationData, adding the date, notes
 * and phone number only when the step's matching flag is set.
 */
package app.mapper;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.LocationData;

import java.util.Date;

import app.claim.ReportStep;
import app.session2.FlowContext;

final class DetailMapper {

    public static LocationData buildDetails(FlowContext context, ReportStep source) {
        if (context == null || source == null) return null;

        LocationData result = new LocationData();
        result.setAddress(source.getAddress());
        result.setLatitude(source.getLatitude());
        result.setLongitude(source.getLongitude());

        if (source.isPassengerInvolved()) {
            // getTimestamp is taken as milliseconds since the epoch, the unit Date(long) expects.
            Date timestamp = new Date(source.getTimestamp());
            result.setDate(DateUtils2.formatDefault(timestamp));
        }

        if (source.hasStreet()) {
            result.setNotes(source.getStreet());
        }

        if (source.isSelected()) {
            result.setPhoneNumber(source.getCountry());
        }

        return result;
    }
}
