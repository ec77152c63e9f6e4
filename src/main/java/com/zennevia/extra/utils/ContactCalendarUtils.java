/*
 * Prepares calendar data: it groups appointments into an unbroken run of months, turns contact
 * birthdays into yearly appointments, filters lists by month or category, and maps category and
 * reminder codes to colors, icons, labels and times. groupByMonth pads the input with two edge
 * appointments and buckets every appointment by the first instant of its month. It then walks the
 * sorted buckets and inserts empty groups wherever monthsBetween finds a gap. getContactBirthdays
 * reads birthday rows through queryContactEvents and expands each one with getBirthdayDates, which
 * scans 18 months starting six months ago. Server date strings go through DateUtils2 in both
 * directions, and the methods hold no shared state.
 */
package com.zennevia.extra.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Vehicle2;

import app.model2.ItemGroup;
import app.util.Pair2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ContactCalendarUtils {

    private static final Logger log = LoggerFactory.getLogger(ContactCalendarUtils.class);


    /**
     * Groups the appointments by month. Empty groups fill the gaps, so the months
     * run at least from six months ago to two years ahead.
     */
    public static List<ItemGroup> groupByMonth(List<Appointment> appts) {
        ArrayList<ItemGroup> results = new ArrayList<>();
        // A null list becomes a fresh one; a caller's list is changed in place by the adds below,
        // so it must support add and remove.
        List<Appointment> appointments = appts != null ? appts : new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Moves to midnight on the first of the current month, then six months back. Called in
        // mid-March, the start edge falls on 1 September of the previous year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.add(Calendar.MONTH, - 6);
        // Add edge appointment
        Appointment appointment = new Appointment();
        appointment.setSortDate(calendar.getTime());
        appointments.add(appointment);
        // Undoing the six months and adding two years puts the end edge on the first of the
        // current month two years ahead, so the results span at least 31 months.
        calendar.add(Calendar.MONTH, 6);
        calendar.add(Calendar.YEAR, 2);
        Appointment endAppointment = new Appointment();
        endAppointment.setSortDate(calendar.getTime());
        appointments.add(endAppointment);

        Map<Long, List<Appointment>> groups = new HashMap<>();

        for (Appointment ap : appointments) {
            // Each appointment needs a non-null sort date. Normalizing to midnight on the first of
            // the month gives all appointments of one month the same key.
            calendar.setTime(ap.getSortDate());
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.clear(Calendar.MINUTE);
            calendar.clear(Calendar.SECOND);
            calendar.clear(Calendar.MILLISECOND);
            long time = calendar.getTimeInMillis();
            if (groups.containsKey(time)) {
                List<Appointment> scrmEntities = groups.get(time);
                scrmEntities.add(ap);
            } else {
                List<Appointment> scrmEntities = new ArrayList<>();
                scrmEntities.add(ap);
                groups.put(time, scrmEntities);
            }
        }

        if (!groups.isEmpty()) {
            // TreeSet orders the month keys ascending, and the gap filling below depends on that
            // order.
            Set<Long> times = new TreeSet<>(groups.keySet());
            Date pivot;
            Date refMonthDate;
            int monthSpan;
            for (Long t : times) {
                refMonthDate = new Date(t);
                if (!results.isEmpty()) {
                    pivot = results.get(results.size() - 1).getDate();
                    calendar.setTime(pivot);
                    // Compares with the last group added, real or empty. For example, a last group
                    // in January and a next key in April give 3, so February and March are
                    // inserted as empty groups.
                    monthSpan = monthsBetween(pivot, refMonthDate);
                    if (monthSpan > 1) {
                        // It is necessary to add empty item between distant months
                        for (int m=1; m < monthSpan; m++) {
                            calendar.add(Calendar.MONTH, 1);
                            ItemGroup emptyGroup = new ItemGroup();
                            emptyGroup.setDate(calendar.getTime());
                            emptyGroup.setItems(new ArrayList<>());
                            results.add(emptyGroup);
                        }
                    }
                }
                List<Appointment> items = groups.get(t);
                ItemGroup group = new ItemGroup();
                // The group date is the month key itself, midnight on the first of the month.
                group.setDate(refMonthDate);
                group.setItems(items);
                results.add(group);
            }
        }
        // Remove the edge appointments
        appointments.remove(appointment);
        appointments.remove(endAppointment);
        return results;
    }




    /**
     * Returns the birthdays, with their server formatted date, falling in the 18 months
     * that start six months ago.
     */
    public static List<Pair2<Date,String>> getBirthdayDates(String startDate) {
        List<Pair2<Date,String>> dates = new ArrayList<>();

        // Six months before now, passed through the server date format and back.
        Date minDate = DateUtils2.parseServerDate(getDateMonthsAgo(6));
        Date start = DateUtils2.parseServerDate(DateUtils2.convertBirthdayToServerFormat(startDate));
        // When start is null the list is returned empty.
        if (start != null) {
            Date maxDate;

            // 18 months from the minimum date
            Calendar cal = Calendar.getInstance();
            cal.setTime(minDate);
            cal.add(Calendar.MONTH, 18);

            maxDate = cal.getTime();

            Calendar refCal = Calendar.getInstance();
            refCal.setTime(minDate);

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(start);

            // monthSpan is 18 by construction, so the loop visits 18 consecutive months from
            // minDate's month and a birth month occurs once or twice. Called in March, an October
            // birthday gives last October and the coming one.
            int monthSpan = monthsBetween(minDate, maxDate);

            for (int m=0; m < monthSpan; m++) {
                if (refCal.get(Calendar.MONTH) == startCal.get(Calendar.MONTH)) {
                    // Only the day is copied from the birthday; the lenient calendar rolls a day
                    // past the month's end forward, e.g. 29 in a 28-day February gives 1 March.
                    refCal.set(Calendar.DAY_OF_MONTH, startCal.get(Calendar.DAY_OF_MONTH));
                    // Each occurrence is placed at 09:00 local time.
                    refCal.set(Calendar.HOUR_OF_DAY, 9);
                    refCal.set(Calendar.MINUTE, 0);
                    refCal.set(Calendar.SECOND, 0);
                    refCal.set(Calendar.MILLISECOND, 0);
                    String dateStr = DateUtils2.formatServerDate(refCal.getTime());
                    // The pair carries the same instant as a Date and as a server date string.
                    dates.add(new Pair2<>(refCal.getTime(), dateStr));
                }
                refCal.add(Calendar.MONTH, 1);
            }
        }
        return dates;
    }


    public static int getCategoryColor(Context context, String category) {
        // Black is the result for an empty or unknown category; the codes are the same ones
        // getCategoryDrawable and getCategoryName use.
        int color = ContextCompat.getColor(context, android.R.color.black);
        if (context != null && !TextUtils.isEmpty(category)) {
            Resources res = context.getResources();
            switch (category) {
                case "EVENTI": {
                    color = ContextCompat.getColor(context, R.color.contact_calendar_eventi);
                    break;
                }
                case "COMPLEANNI": {
                    color = ContextCompat.getColor(context, R.color.contact_calendar_compleanni);
                    break;
                }
                case "CASA": {
                    color = ContextCompat.getColor(context, R.color.contact_calendar_casa);
                    break;
                }
                case "MOTOR": {
                    color = ContextCompat.getColor(context, R.color.contact_calendar_motor);
                    break;
                }
                case "POLIZZE": {
                    color = ContextCompat.getColor(context, R.color.contact_calendar_polizze);
                    break;
                }
                case "PROMEMORIA": {
                    color = ContextCompat.getColor(context, R.color.contact_calendar_promemoria);
                    break;
                }
                case "SALUTE": {
                    color = ContextCompat.getColor(context, R.color.contact_calendar_salute);
                    break;
                }
            }
        }
        return color;
    }

    public static Cursor queryContactEvents() {

        Context context = MainApplication.getInstance();
        ContentResolver cr = context.getContentResolver();


        // Only the name, contact id and event date are read; getContactBirthdays looks these
        // columns up by name.
        String[] projection = new String[] {
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.CommonDataKinds.Event.START_DATE
        };

        String[] selectionArg = new String[] {ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE};
        // Without READ_CONTACTS the method returns null instead of querying, and callers treat
        // null as no birthdays.
        if (ContextCompat.checkSelfPermission(MainApplication.getInstance(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // The mimetype is bound through the ? placeholder, while the birthday type constant is
            // written into the selection. The caller must close the returned cursor.
            return cr.query(ContactsContract.Data.CONTENT_URI, projection, ContactsContract.Data.MIMETYPE + "= ? AND " + ContactsContract.CommonDataKinds.Event.TYPE + "=" + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY,
                    selectionArg, null);
        }
        return null;
    }

    public static List<Appointment> getContactBirthdays(boolean isActive) {
        List<Appointment> result = new ArrayList<>();
        // When isActive is false the contacts provider is not queried and the list is empty.
        if (isActive) {
            Cursor cf_result = ContactCalendarUtils.queryContactEvents();
            if (cf_result != null) {
                int BIRTHDAY_COL = cf_result.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE);
                int NAME_COL = cf_result.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                int ID_COL = cf_result.getColumnIndex(ContactsContract.Data.CONTACT_ID);

                if (cf_result.getCount() > 0) {
                    while (cf_result.moveToNext()) {
                        String name = cf_result.getString(NAME_COL);
                        String startDate = cf_result.getString(BIRTHDAY_COL);
                        String contactId = cf_result.getString(ID_COL);

                        log.info("Contact start date: " + (startDate != null ? startDate : " null"));

                        // Each contact row yields one appointment per occurrence in the 18-month
                        // window, usually one or two.
                        List<Pair2<Date, String>> dates = getBirthdayDates(startDate);
                        for (int i=0, sz=dates.size(); i < sz; i++) {
                            Pair2<Date, String> dateStr = dates.get(i);
                            Appointment e = new Appointment();
                            e.setTitle(name);
                            // Start and end use the same 09:00 string, so the appointment has no
                            // duration.
                            e.setStartDate(dateStr.second);
                            e.setEndDate(dateStr.second);
                            e.setCategory("COMPLEANNI");
                            e.setEditable(false);
                            e.setSyncFlag(false);
                            Calendar dc = Calendar.getInstance();
                            dc.setTime(dateStr.first);
                            int year =  dc.get(Calendar.YEAR);
                            // The contact id followed by the four year digits: id 42 gives 42 then
                            // the year. This keeps the two occurrences of one contact apart.
                            String contactInsertId = contactId + year;
                            try {
                                // Long ids push the number past Integer.MAX_VALUE; a six-digit id
                                // plus four year digits can already do so. parseInt then throws,
                                // and the appointment is still added without an order.
                                e.setOrder(Integer.parseInt(contactInsertId));
                            } catch(NumberFormatException ex) {
                                log.error("getContactsBirthday: ", ex);
                            }
                            Appointment.Reminder r = new Appointment.Reminder();
                            // "1d" is one of the codes getReminderTime and getReminderLabel
                            // understand, meaning one day before.
                            r.setAdvanceNotice("1d");
                            e.setReminder(r);
                            result.add(e);
                        }
                    }
                }
                cf_result.close();
            }
        }
        return result;
    }

    /**
     * Return the index of the current month in the list, or 0 if it is not there
     */
    public static int indexOfCurrentMonth(List<ItemGroup> items) {
        if (items != null && !items.isEmpty()) {
            Date now = new Date();
            for (int i = 0; i < items.size(); i++) {
                ItemGroup g = items.get(i);
                Date gd = g.getDate();

                Calendar cal = Calendar.getInstance();
                cal.setTime(now);

                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(gd);

                int year = cal.get(Calendar.YEAR);
                int gdYear = cal2.get(Calendar.YEAR);

                int month = cal.get(Calendar.MONTH);
                int gdMonth = cal2.get(Calendar.MONTH);

                // Year and month are compared in the default time zone, and the first matching
                // group wins. A match at index 0 and no match both return 0.
                if (year == gdYear && month == gdMonth) {
                    return i;
                }
            }
        }
        return 0;
    }



    public static String getBirthdayDay(Appointment e) {
        Date day = null;

        if (e == null) {
            return null;
        }

        if (!TextUtils.isEmpty(e.getStartDate())) {
            day = DateUtils2.parseServerDate(e.getStartDate());
        }
        if (day == null) {
            return null;
        }
        // "dd" pads to two digits, e.g. day 7 gives "07", using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(day);
    }

    public static String getBirthdayWeekday(Appointment e) {
        Date day = null;

        if (e == null) {
            return null;
        }

        if (!TextUtils.isEmpty(e.getStartDate())) {
            day = DateUtils2.parseServerDate(e.getStartDate());
        }
        if (day == null) {
            return null;
        }
        // "E" gives the short weekday name in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("E");
        return sdf.format(day);
    }




    public static int monthsBetween(
            Date d1,
            Date d2) {
        Calendar A1 = new GregorianCalendar ();
        A1.setTime (d1);

        Calendar A2 = new GregorianCalendar ();
        A2.setTime (d2);

        // Counts calendar months and ignores days: 31 January to 1 February gives 1, 1 January to
        // 31 January gives 0, and a d2 earlier than d1 gives a negative result.
        return (A2.get (Calendar.YEAR) - A1.get (Calendar.YEAR)) * 12 +
                A2.get (Calendar.MONTH) - A1.get (Calendar.MONTH);
    }


    public static Drawable getCategoryDrawable(Context context, String category) {
        // A generic calendar icon is used for an empty or unknown category; the codes match
        // getCategoryColor.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_contact_calendar_drawable);
        if (context != null && !TextUtils.isEmpty(category)) {
            Resources res = context.getResources();
            switch (category) {
                case "EVENTI": {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_contact_calendar_eventi);
                    break;
                }
                case "COMPLEANNI": {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_contact_calendar_compleanni);
                    break;
                }
                case "CASA": {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_contact_calendar_casa);
                    break;
                }
                case "MOTOR": {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_contact_calendar_motor);
                    break;
                }
                case "POLIZZE": {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_contact_calendar_polizze);
                    break;
                }
                case "PROMEMORIA": {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_contact_calendar_promemoria);
                    break;
                }
                case "SALUTE": {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_contact_calendar_salute);
                    break;
                }
            }
        }
        return drawable;
    }

    // ***** Basic utils methods *****

    public static List<Appointment> filterByMonth(List<Appointment> appointments, Date refDate, boolean isCurrentMonth) {
        List<Appointment> filtered =  new ArrayList<>();
        Calendar cal1 = Calendar.getInstance();
        Calendar refCal = Calendar.getInstance();
        refCal.setTime(refDate);
        for (Appointment e : appointments) {
            Date aptDate = e.getSortDate();
            cal1.setTime(aptDate);
            int day = cal1.get(Calendar.DAY_OF_MONTH);
            int refDay = refCal.get(Calendar.DAY_OF_MONTH);

            int month = cal1.get(Calendar.MONTH);
            int refMonth = refCal.get(Calendar.MONTH);

            int year = cal1.get(Calendar.YEAR);
            int refYear = refCal.get(Calendar.YEAR);

            // Keeps only appointments in the reference date's month and year. The list and every
            // sort date must be non-null.
            if (month == refMonth && year == refYear) {
                if (isCurrentMonth) {
                    // If current month => Filter only today + future events
                    if (aptDate.after(refDate) || refDay == day) {
                        filtered.add(e);
                    }
                } else {
                    // Otherwise => add all
                    filtered.add(e);
                }
            }
        }

        return filtered;
    }

    /*
    ALL, COMPLEANNI, EVENTI, CASA, MOTOR, POLIZZE,  PROMEMORIA, SALUTE
     */
    public static List<Appointment> filterByCategory(List<Appointment> appointments, String category) {
        // Default
        if("ALL".equals(category)) {
            // "ALL" returns the input list itself, not a copy, so changes to the result reach the
            // caller's list.
            return appointments;
        }
        // Otherwise
        List<Appointment> filtered =  new ArrayList<>();
        for (Appointment e : appointments) {
            String ca = e.getCategory();
            // Appointments without a category are left out, and a null category argument gives an
            // empty list.
            if (ca != null) {
                if (ca.equals(category)) {
                    filtered.add(e);
                }
            }
        }
        return filtered;
    }

    public static String getCategoryName(Context context, String category) {
        if (context != null && !TextUtils.isEmpty(category)) {
            Resources res = context.getResources();
            switch (category) {
                // Unlike the color and icon lookups, this also names "ALL". Unknown codes, an
                // empty code or a null context give null.
                case "ALL": {
                    return res.getString(R.string.contact_calendar_all);
                }
                case "EVENTI": {
                    return res.getString(R.string.contact_calendar_eventi);
                }
                case "COMPLEANNI": {
                    return res.getString(R.string.contact_calendar_compleanni);
                }
                case "CASA": {
                    return res.getString(R.string.contact_calendar_casa);
                }
                case "MOTOR": {
                    return res.getString(R.string.contact_calendar_motor);
                }
                case "POLIZZE": {
                    return res.getString(R.string.contact_calendar_polizze);
                }
                case "PROMEMORIA": {
                    return res.getString(R.string.contact_calendar_promemoria);
                }
                case "SALUTE": {
                    return res.getString(R.string.contact_calendar_salute);
                }
            }
        }
        return null;
    }



    public static Appointment findClosestEvent(List<Appointment> events, Date date) {
        // date must be non-null, because it is read before the list is checked.
        long chosenDateTime = date.getTime ();
        Appointment chosenEvent = null;

        long diff = -1;

        if (events != null) {
            for (Appointment e : events) {
                long calEventsDiff = Math.abs(chosenDateTime - e.getSortDate().getTime ());
                // diff -1 marks that nothing has been chosen yet. The strict < keeps the earlier
                // list entry on a tie: events two hours before and after date both give 7200000
                // ms, and the first one stays.
                if ((diff == -1) || (calEventsDiff < diff)) {
                    diff = calEventsDiff;
                    chosenEvent = e;
                }
            }
        }
        // A null or empty list gives null.
        return chosenEvent;
    }

    public static Date getReminderTime(Appointment e, String advance) {

        if (e == null) {
            return null;
        }

        if (!TextUtils.isEmpty(e.getStartDate())) {
            Calendar cal = Calendar.getInstance();
            Date startDate = DateUtils2.parseServerDate(e.getStartDate());
            cal.setTime(startDate);
            // A known code moves the start back, e.g. "1d" turns a start at 09:00 into 09:00 the
            // day before; an unknown code returns the start unchanged.
            if (advance != null) {
                switch (advance) {
                    case "5m": {
                        cal.add(Calendar.MINUTE, -5);
                        break;
                    }
                    case "10m": {
                        cal.add(Calendar.MINUTE, -10);
                        break;
                    }
                    case "15m": {
                        cal.add(Calendar.MINUTE, -15);
                        break;
                    }
                    case "1h": {
                        cal.add(Calendar.HOUR_OF_DAY, -1);
                        break;
                    }
                    case "2h": {
                        cal.add(Calendar.HOUR_OF_DAY, -2);
                        break;
                    }
                    case "1d": {
                        cal.add(Calendar.DATE, -1);
                        break;
                    }
                    case "2d": {
                        cal.add(Calendar.DATE, -2);
                        break;
                    }
                    case "1w": {
                        cal.add(Calendar.DATE, -7);
                        break;
                    }
                }
                return cal.getTime();
            } else {
                // A null advance falls back to the reminder's own server date, so the appointment
                // needs a reminder.
                Date reminderDate = DateUtils2.parseServerDate(e.getReminder().getDate());
                return reminderDate;
            }
        }
        return null;
    }

    public static Date getBirthdayDate(Appointment e) {

        if (e == null) {
            return null;
        }

        Date startDate;

        if (!TextUtils.isEmpty(e.getStartDate())) {
            startDate = DateUtils2.parseServerDate(e.getStartDate());
            return startDate;
        }
        return null;
    }


    public static String getDateMonthsAgo(int months) {
        Calendar cal = Calendar.getInstance();
        // Calendar.add clamps the day: on the 31st, one month back into a 30-day month gives the
        // 30th.
        cal.add(Calendar.MONTH, -months);
        return DateUtils2.formatServerDate(cal.getTime());
    }

    public static String getReminderLabel(Context context, String advanceNotice) {
        if (advanceNotice == null) {
            // Null becomes "", which matches no case and keeps the generic label; context must be
            // non-null.
            advanceNotice = "";
        }
        int resId = R.string.contact_calendar_res_id;
        switch (advanceNotice) {
            case "5m" : {
                resId = R.string.contact_calendar_r_5m;
                break;
            }
            case "10m" : {
                resId = R.string.contact_calendar_r_10m;
                break;
            }
            case "15m" : {
                resId = R.string.contact_calendar_r_15m;
                break;
            }
            case "1h" : {
                resId = R.string.contact_calendar_r_1h;
                break;
            }
            case "2h" : {
                resId = R.string.contact_calendar_r_2h;
                break;
            }
            case "1d" : {
                resId = R.string.contact_calendar_r_1d;
                break;
            }
            case "2d" : {
                resId = R.string.contact_calendar_r_2d;
                break;
            }
            case "1w" : {
                resId = R.string.contact_calendar_r_1w;
                break;
            }
        }
        return context.getString(resId);
    }

    public static String getVehicleLabel(Vehicle2 vehicle) {
        if (vehicle == null) {
            return null;
        }
        StringBuilder sb = null;
        // Each part is prepended, so model M and plate P give "M - P". Either part alone is
        // returned by itself, and null comes back when both are empty.
        if (!TextUtils.isEmpty(vehicle.getPlate())) {
            sb = new StringBuilder().insert(0, vehicle.getPlate());
        }
        if (!TextUtils.isEmpty(vehicle.getModel())) {
            if (sb == null) {
                sb = new StringBuilder();
            } else {
                sb.insert(0, " - ");
            }
            sb.insert(0, vehicle.getModel());
        }
        return sb != null ? String.valueOf(sb) : null;
    }

    public static boolean isSameMonth(Appointment e1, Appointment e2) {
        if (e1 != null && e2 != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(e1.getSortDate());
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(e2.getSortDate());
            // Compares the year and month of the two sort dates in the default time zone; a null
            // appointment gives false.
            if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                    && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Events the user wrote himself can be edited; the others come from the policies and the
     * contacts.
     */
    public static String getEventType(Appointment e) {
        return e.isEditable() ? "Evento personale" : "Evento automatico";
    }

    /**
     * Waiting for the server while pending, otherwise past or upcoming by the event's date.
     */
    public static String getEventStatus(Appointment e) {
        if (e.isPendingFlag()) {
            return "In attesa";
        }
        Date date = e.getSortDate();
        // A null sort date counts as upcoming.
        return date != null && date.before(new Date()) ? "Passato" : "In programma";
    }

    public static boolean isSameDay(Date d1, Date d2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(d1);
        cal2.setTime(d2);
        // YEAR plus DAY_OF_YEAR identifies one local calendar day; both dates must be non-null.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

}
