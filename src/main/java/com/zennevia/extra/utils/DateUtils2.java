package com.zennevia.extra.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date formats of the app: the server's (yyyy-MM-dd'T'HH:mm:ss), the displayed day (dd/MM/yyyy)
 * and time (HH:mm). Parsing returns null for a null or unreadable text.
 */
public class DateUtils2 {
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DAY_FORMAT = "dd/MM/yyyy";
    private static final String TIME_FORMAT = "HH:mm";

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

    public static Date parseDate(String text) {
        return parse(DAY_FORMAT, text);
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

    public static Date parseHhMm(String text) {
        return parse(TIME_FORMAT, text);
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
        return TimeUnit.MILLISECONDS.toDays(second.getTime() - first.getTime());
    }

    public static int getDaysBetween(Date first, Date second) {
        return (int) daysBetween(first, second);
    }

    private static String format(String pattern, Date date) {
        return date != null ? createDateFormat(pattern).format(date) : null;
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            DateFormat format = createDateFormat(pattern);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
