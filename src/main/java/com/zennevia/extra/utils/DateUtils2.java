package com.zennevia.extra.utils;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date formats of the app: the server's (yyyy-MM-dd'T'HH:mm:ss), the displayed day (dd/MM/yyyy)
 * and time (HH:mm). Parsing returns null for a null or unreadable text.
 * parseDate reads the texts the app keeps, which come either from the server or from formatDate.
 */
public class DateUtils2 {
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DAY_FORMAT = "dd/MM/yyyy";
    private static final String TIME_FORMAT = "HH:mm";
    private static final String DAY_TIME_FORMAT = "dd/MM/yyyy HH:mm";
    private static final String LONG_DAY_FORMAT = "d MMMM yyyy";

    private DateUtils2() {
    }

    public static DateFormat createDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ITALY);
    }

    public static String formatServerDate(Date date) {
        return format(SERVER_FORMAT, date);
    }

    public static Date parseServerDate(String text) {
        return parse(SERVER_FORMAT, text);
    }

    /**
     * A contact's birthday ("yyyy-MM-dd", or "--MM-dd" without the year, as the contacts provider
     * stores it) in the server format, at midnight. The current year stands for a missing year.
     */
    public static String convertBirthdayToServerFormat(String birthday) {
        if (birthday == null) {
            return null;
        }
        String text = birthday.trim();
        if (text.startsWith("--")) {
            text = Calendar.getInstance().get(Calendar.YEAR) + text.substring(1);
        }
        Date date = parse("yyyy-MM-dd", text);
        return date != null ? formatServerDate(date) : null;
    }

    public static String formatDate(Date date) {
        return format(DAY_FORMAT, date);
    }

    /**
     * A server date-time, a day with time (dd/MM/yyyy HH:mm) or a day.
     */
    public static Date parseDate(String text) {
        Date date = parse(SERVER_FORMAT, text);
        if (date == null) {
            date = parse(DAY_TIME_FORMAT, text);
        }
        return date != null ? date : parse(DAY_FORMAT, text);
    }

    /**
     * The day of a text that parseDate reads, at midnight.
     */
    public static Date parseDateOnly(String text) {
        Date date = parseDate(text);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The day of a text that parseDate reads, with the time unless allDay.
     */
    public static String formatForDisplay(String text, boolean allDay) {
        return format(allDay ? DAY_FORMAT : DAY_TIME_FORMAT, parseDate(text));
    }

    public static String formatBirthday(String text, boolean allDay) {
        return formatForDisplay(text, allDay);
    }

    /**
     * In the server format when forServer, otherwise as a day with time.
     */
    public static String formatDateTime(Date date, boolean forServer) {
        return format(forServer ? SERVER_FORMAT : DAY_TIME_FORMAT, date);
    }

    /**
     * The date that requests carry: the server format.
     */
    public static String formatDefault(Date date) {
        return formatServerDate(date);
    }

    /**
     * The day and the time of a text that parseDate reads; two empty texts when it is unreadable.
     */
    public static String[] formatDateStrings(String text) {
        return splitDate(DAY_FORMAT, parseDate(text));
    }

    /**
     * As formatDateStrings, with the month written out (e.g. 31 gennaio 2027).
     */
    public static String[] formatDateStringsLong(String text) {
        return splitDate(LONG_DAY_FORMAT, parseDate(text));
    }

    public static String formatDdMmYyyy(Date date) {
        return format(DAY_FORMAT, date);
    }

    public static Date parseDdMmYyyy(String text) {
        return parse(DAY_FORMAT, text);
    }

    public static String formatTime(Date date) {
        return format(TIME_FORMAT, date);
    }

    public static Date parseTime(String text) {
        return parse(TIME_FORMAT, text);
    }

    /**
     * A day as formatDate writes it, or a day with time (dd/MM/yyyy HH:mm).
     */
    public static Date parseHhMm(String text) {
        Date date = parse(DAY_TIME_FORMAT, text);
        return date != null ? date : parse(DAY_FORMAT, text);
    }

    /**
     * The earlier of the two; a null one gives the other.
     */
    public static Date minDate(Date first, Date second) {
        if (first == null || second == null) {
            return first != null ? first : second;
        }
        return second.before(first) ? second : first;
    }

    public static Date getEarlierDate(Date first, Date second) {
        return minDate(first, second);
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Whole days from first to second, negative when second comes first.
     */
    public static long daysBetween(Date first, Date second) {
        java.util.TimeZone zone = Calendar.getInstance().getTimeZone();
        long secondLocal = second.getTime() + zone.getOffset(second.getTime());
        long firstLocal = first.getTime() + zone.getOffset(first.getTime());
        return TimeUnit.MILLISECONDS.toDays(secondLocal - firstLocal);
    }

    public static int getDaysBetween(Date first, Date second) {
        return (int) daysBetween(first, second);
    }

    private static String format(String pattern, Date date) {
        return date != null ? createDateFormat(pattern).format(date) : null;
    }

    private static String[] splitDate(String dayPattern, Date date) {
        if (date == null) {
            return new String[]{"", ""};
        }
        return new String[]{format(dayPattern, date), format(TIME_FORMAT, date)};
    }

    /**
     * The whole text must match the pattern.
     */
    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        DateFormat format = createDateFormat(pattern);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text.trim(), position);
        return position.getIndex() == text.trim().length() ? date : null;
    }
}
