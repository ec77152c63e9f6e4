/*
 * Builds the data objects for a trip detail list: one header row with the period's dates, then one
 * row per trip, each row carrying eight info items (icon, label, value). buildDetailRows drives
 * the flow, buildTripRowDetail fills a row from a trip's fields and server date strings, and every
 * info builder ends in buildInfoItem. Times are parsed with DateUtils2 and printed through
 * TimeFormat, so they share its CET zone and Italian locale.
 */
package app.presentation;

import com.zennevia.myallianz.R;
import android.content.Context;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.views.adb.ui.SDTripDetailInfoView;
import com.zennevia.extra.views.adb.ui.SDTripDetailLayout;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TripsResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.zennevia.myallianz.R;

public class TripDetailFactory {

    /**
     * A null date shows "-", while an epoch date becomes an empty string via formatDateIfSet; both
     * are inserted into the trip_dates template.
     */
    public static SDTripDetailLayout.TripDetail buildDatesRow(Context context, Date startDate, Date endDate) {
        String start = (startDate == null ? "-" : TimeFormat.formatDateIfSet(startDate, "dd/MM/yyyy"));
        String end = (endDate != null ? TimeFormat.formatDateIfSet(endDate, "dd/MM/yyyy") : "-");
        String tripTime = context.getString(R.string.trip_dates, start, end);
        // view type of the header row
        final int viewType = 0;
        return new SDTripDetailLayout.TripDetail.TripDetailBuilder()
                .setViewType(viewType)
                .setStartLabel(tripTime)
                .build();
    }

    /**
     * costValue must be non-null since it is rendered with toString, e.g. 12.5 becomes "12.5"
     * inside the trip_value_cost template; isInBox false gives icon id 0.
     */
    public static SDTripDetailInfoView.TripDetailInfo buildCostInfo(Context context, Double costValue, boolean isInBox) {
        int drawable = (isInBox ? R.drawable.ic_cost_light : 0);
        String label = context.getString(R.string.trip_cost);
        String value = context.getString(R.string.trip_value_cost, costValue.toString());
        return buildInfoItem(drawable, label, value);
    }

    /**
     * Common end point of every info builder here, mapping icon, label and value onto the
     * builder's icon, title and subtitle.
     */
    public static SDTripDetailInfoView.TripDetailInfo buildInfoItem(int drawable, String label, String value) {
        return new SDTripDetailInfoView.TripDetailInfo.Builder()
                .setIconRes(drawable)
                .setTitle(label)
                .setSubtitle(value)
                .build();
    }

    /**
     * The server date string is parsed and reduced to hours and minutes in CET, e.g. a 14:05 CET
     * departure shows "14:05".
     */
    public static SDTripDetailInfoView.TripDetailInfo buildDepartureTimeInfo(Context context, String departureDate, boolean isInBox) {
        int drawable = (isInBox ? R.drawable.ic_departure_time_light : 0);
        String label = context.getString(R.string.trip_departure_time);
        String value = TimeFormat.formatDate(
                DateUtils2.parseServerDate(departureDate),
                "HH:mm");
        return buildInfoItem(drawable, label, value);
    }

    /**
     * The distance string is passed unchanged into the km value template; no numeric parsing
     * happens.
     */
    public static SDTripDetailInfoView.TripDetailInfo buildCountryDistanceInfo(Context context, String distanceValue, boolean isInBox) {
        int drawable = (isInBox ? R.drawable.ic_country_distance : 0);
        String label = context.getString(R.string.trip_country_distance);
        String value = context.getString(R.string.trip_value_km, distanceValue);
        return buildInfoItem(drawable, label, value);
    }

    /**
     * Shares the km template with the country distance item but uses the toll-route label and the
     * trip distance icon.
     */
    public static SDTripDetailInfoView.TripDetailInfo buildTollInfo(Context context, String kilometers, boolean isInBox) {
        int drawable = (isInBox ? R.drawable.ic_trip_distance_light : 0);
        String label = context.getString(R.string.trip_mautstrecken_distance);
        String value = context.getString(R.string.trip_value_km, kilometers);
        return buildInfoItem(drawable, label, value);
    }


    /**
     * The header row always comes first, so the list is never empty; trips follow in their input
     * order.
     */
    public static List<SDTripDetailLayout.TripDetail> buildDetailRows(
            Context context, List<TripsResponse.Trip> tripTracks, Date startDate, Date endDate) {

        final List<SDTripDetailLayout.TripDetail> items = new ArrayList<>();
        items.add(TripDetailFactory.buildDatesRow(context, startDate, endDate));
        // A null trip list counts as empty, giving a list with just the header row.
        int tripTrackSize = (tripTracks != null ? tripTracks.size() : 0);
        for (int i = 0; i < tripTrackSize; ++i) {
            items.add(TripDetailFactory.buildTripRow(context, tripTracks.get(i)));
        }
        return items;
    }

    /**
     * Mirrors buildDepartureTimeInfo, formatting the arrival instant as HH:mm.
     */
    public static SDTripDetailInfoView.TripDetailInfo buildArrivalTimeInfo(Context context, String arrivalDate, boolean isInBox) {
        int drawable = (isInBox ? R.drawable.ic_arrival_time_light : 0);
        String label = context.getString(R.string.trip_arrival_time);
        String value = TimeFormat.formatDate(
                DateUtils2.parseServerDate(arrivalDate),
                "HH:mm"
        );
        return buildInfoItem(drawable, label, value);
    }

    /**
     * Uses Double.toString for the km value, so 42.0 shows as "42.0", not "42".
     */
    public static SDTripDetailInfoView.TripDetailInfo buildDistanceInfo(Context context, Double kilometers, boolean isInBox) {
        int drawable = (isInBox ? R.drawable.ic_distance_light : 0);
        String label = context.getString(R.string.trip_distance);
        String value = context.getString(R.string.trip_value_km, kilometers.toString());
        return buildInfoItem(drawable, label, value);
    }



    /**
     * Produces the same icon, label and value layout as buildDistanceInfo for a given number.
     */
    public static SDTripDetailInfoView.TripDetailInfo buildKmCostInfo(Context context, Double distanceValue, boolean isInBox) {
        int drawable = (isInBox ? R.drawable.ic_distance_light : 0);
        String label = context.getString(R.string.trip_distance);
        String value = context.getString(R.string.trip_value_km, distanceValue.toString());
        return buildInfoItem(drawable, label, value);
    }


    /**
     * The value is printed as a clock string through formatDecimalTime, so 2.25 becomes
     * "02:15:00".
     */
    public static SDTripDetailInfoView.TripDetailInfo buildFuelInfo(Context context, Double fuelValue, boolean isInBox) {
        int drawable = (isInBox ? R.drawable.ic_fuel_light : 0);
        String label = context.getString(R.string.trip_fuel);
        String value = TimeFormat.formatDecimalTime(fuelValue.doubleValue());
        return buildInfoItem(drawable, label, value);
    }
    /**
     * Same formatting as buildFuelInfo but under the consumption label.
     */
    public static SDTripDetailInfoView.TripDetailInfo buildConsumptionInfo(Context context, Double fuelValue, boolean isInBox) {
        int drawable = (isInBox ? R.drawable.ic_fuel_light : 0);
        String label = context.getString(R.string.trip_consumption);
        String value = TimeFormat.formatDecimalTime(fuelValue.doubleValue());
        return buildInfoItem(drawable, label, value);
    }

    /**
     * Fixes isInBox to false, so every info item in a list row gets icon id 0.
     */
    public static SDTripDetailLayout.TripDetail buildTripRow(Context context, TripsResponse.Trip tripTrack) {
        boolean isInBox = false;
        return buildTripRowDetail(context, tripTrack, isInBox);
    }

    /**
     * Every info item is built eagerly, so the trip's start and end strings are parsed twice, once
     * for the row dates and once for the time items. The row's end date is the current time when
     * the row is built, not a trip field; highway and country details are looked up by their
     * string keys.
     */
    public static SDTripDetailLayout.TripDetail buildTripRowDetail(Context context, TripsResponse.Trip tripTrack, boolean isInBox) {
        return new SDTripDetailLayout.TripDetail.TripDetailBuilder()
                .setTripName(tripTrack.getTripId())
                // view type of a trip row
                .setViewType(1)
                .setStartDate(DateUtils2.parseServerDate(tripTrack.getStartDate()))
                .setTripDate(DateUtils2.parseServerDate(tripTrack.getEndDate()))
                .setCost(tripTrack.getDistance())
                .setDistance(tripTrack.getDuration())
                .setDuration(tripTrack.getAvgSpeed())
                .setFirstInfo(buildArrivalTimeInfo(context, tripTrack.getEndDate(), isInBox))
                .setThirdInfo(buildDepartureTimeInfo(context, tripTrack.getStartDate(), isInBox))
                .setSecondInfo(buildFuelInfo(context, tripTrack.getDuration(), isInBox))
                .setFourthInfo(buildKmCostInfo(context, tripTrack.getDistance(), isInBox))
                .setFifthInfo(buildCostInfo(context, tripTrack.getAvgSpeed(), isInBox))
                .setSixthInfo(buildTollInfo(context, tripTrack.getTripDetail("HIGHWAY_DISTANCE"), isInBox))
                .setSeventhInfo(buildCountryDistanceInfo(context, tripTrack.getTripDetail("COUNTRY_DISTANCE"), isInBox))
                .setEighthInfo(buildCountryCodeInfo(context, tripTrack.getTripDetail("COUNTRY_DISTANCE"), isInBox))
                .setEndDate(new Date())
                .setTheme(SDTripDetailLayout.Theme.LIGHT)
                .build();
    }

    /**
     * Fills its value with the same km template as the distance items.
     */
    public static SDTripDetailInfoView.TripDetailInfo buildCountryCodeInfo(Context context, String distanceValue, boolean isInBox) {
        int drawable = (isInBox ? R.drawable.ic_country_code_light : 0);
        String label = context.getString(R.string.trip_country_code);
        String value = context.getString(R.string.trip_value_km, distanceValue);
        return buildInfoItem(drawable, label, value);
    }
}
