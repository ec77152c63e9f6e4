/*
 * Formats decimal hours, second counts and dates into display strings; dates use the Italian
 * locale and the CET time zone, and durations use plural resources.
 */
package app.presentation;

import com.zennevia.myallianz.R;
import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import com.zennevia.myallianz.R;

public class TimeFormat {
    /**
     * Splits decimal hours by truncation: 1.5 gives H=1, interim 0.5, M=30, S=(0.5-0.5)*3600=0, so
     * "01:30:00".
     */
    public static String formatDecimalTime(double startTime) {
        int H = (int) startTime;
        double interim = (startTime - (double) H);
        int M = (int)(interim * 60.0);
        int S = (int)((interim - M / 60.0) * 60.0 * 60.0);
        return String.format("%1$02d:%2$02d:%3$02d", H, M, S);
    }

    public static String formatDuration(Context context, int duration) {
        // Seconds are split into whole hours and leftover minutes; leftover seconds are dropped,
        // so 3700 gives 1 hour and 1 minute.
        int totalHours = duration / 3600;
        int totalMinutes = (duration % 3600) / 60;
        String durationText = "";
        if (totalHours > 0) {
            durationText = durationText + context.getResources().getQuantityString(R.plurals.quantity_hours, totalHours, new Object[]{Integer.valueOf(totalHours)});
        }
        // The joiner is added only when both parts are present.
        if (totalHours > 0 && totalMinutes > 0) {
            durationText = durationText + " e ";
        }
        if (totalMinutes > 0) {
            durationText = durationText + context.getResources().getQuantityString(R.plurals.quantity_minutes, totalMinutes, new Object[]{Integer.valueOf(totalMinutes)});
        }
        // Durations from 0 to 59 seconds yield the default duration string instead of empty text.
        if (totalHours == 0 && totalMinutes == 0) {
            return context.getResources().getString(R.string.default_trip_duration);
        }
        return durationText;
    }

    public static String formatDateIfSet(Date date, String format) {
        // A null date or the epoch instant is treated as unset and yields an empty string.
        if (date == null || date.equals(new Date(0))) {
            return "";
        }
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.ITALY);
        dateFormat.setTimeZone(TimeZone.getTimeZone("CET"));
        return dateFormat.format(date.toString().equals("0") ? new Date(0) : date);
    }

    public static String formatDate(Date date, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ITALY);
        dateFormat.setTimeZone(TimeZone.getTimeZone("CET"));
        return dateFormat.format(date);
    }
}
