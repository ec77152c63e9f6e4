/*
 * Shows a date-picker dialog whose starting date and allowed range come from the fragment
 * arguments, then announces the chosen date on the EventBus. Each factory packs a Calendar into a
 * Bundle, together with either millisecond bounds or past/future flags and an optional tag.
 * onCreateDialog unpacks these into fields, builds the dialog and applies the limits. onDateSet
 * writes the picked day into that same Calendar and posts it, with the tag, as a
 * DateSelectedEvent. DateSelectedEvent and CalendarEvent are Parcelable events that carry a
 * Calendar.
 */
package app.pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import app.event.BaseEvent;

import com.baseandroid.events.Event;

import eventbus.EventBus;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(DatePickerFragment.class);
    /**
     * Calendario rappresentato dalla data selezionata
     */
    private Calendar selectedCalendar;
    /**
     * The past/future flags only take effect when neither millisecond bound was supplied;
     * onCreateDialog gives the bounds priority.
     */
    private boolean allowPastDates;
    private boolean allowFutureDates;
    /**
     * Passed back unchanged in DateSelectedEvent so receivers can tell pickers apart; it is null
     * when the fragment comes from newInstance.
     */
    private String tag;
    /**
     * Data di partenza impostata come minima nel picker
     */
    private Long startDateMillis;
    /**
     * Data di fine impostata come massima nel picker
     */
    private Long endDateMillis;

    /**
     * A bound is stored only when non-null, so onCreateDialog can use containsKey to tell a
     * missing bound from a zero one. The allow flags are not written here, so they read back as
     * false.
     */
    public static DatePickerFragment newInstanceWithRange(Calendar calendar, Long startDateMillis, Long endDateMillis,
                                                          String extraTAG) {
        DatePickerFragment fragment = new DatePickerFragment();

        Bundle args = new Bundle();
        args.putSerializable("datapicker.calendar", calendar);
        if (startDateMillis != null) {
            args.putLong("START_DATE_IN_MILLIS", startDateMillis);
        }
        if (endDateMillis != null) {
            args.putLong("END_DATE_IN_MILLIS", endDateMillis);
        }
        args.putString("datapicker.tag", extraTAG);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No tag is stored, so the DateSelectedEvent this fragment posts carries a null tag.
     */
    public static DatePickerFragment newInstance(Calendar calendar, boolean allowPastDates, boolean allowFutureDates) {
        DatePickerFragment fragment = new DatePickerFragment();

        Bundle args = new Bundle();
        args.putSerializable("datapicker.calendar", calendar);
        args.putBoolean("datapicker.allowPastDates", allowPastDates);
        args.putBoolean("datapicker.allowFutureDates", allowFutureDates);
        fragment.setArguments(args);
        return fragment;
    }

    public static DatePickerFragment newInstanceWithTag(Calendar calendar,
                                                        boolean allowPastDates,
                                                        boolean allowFutureDates,
                                                        String tag) {
        DatePickerFragment fragment = new DatePickerFragment();

        Bundle args = new Bundle();
        args.putSerializable("datapicker.calendar", calendar);
        args.putBoolean("datapicker.allowPastDates", allowPastDates);
        args.putBoolean("datapicker.allowFutureDates", allowFutureDates);
        args.putString("datapicker.tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the user specified a date in the arguments, use the specified date as default date
        Bundle args = getArguments();

        if (args != null) {
            // A key missing from the Bundle reads back as the default: null for the calendar and
            // tag, false for both flags.
            selectedCalendar = (Calendar) args.getSerializable("datapicker.calendar");
            allowPastDates = args.getBoolean("datapicker.allowPastDates");
            allowFutureDates = args.getBoolean("datapicker.allowFutureDates");
            tag = args.getString("datapicker.tag");
            if (args.containsKey("START_DATE_IN_MILLIS")) {
                startDateMillis = args.getLong("START_DATE_IN_MILLIS");
            }
            if (args.containsKey("END_DATE_IN_MILLIS")) {
                endDateMillis = args.getLong("END_DATE_IN_MILLIS");
            }
        }
        // Falls back to today so that onDateSet has a Calendar to write into.
        if (selectedCalendar == null) {
            // Initialize with current date
            selectedCalendar = Calendar.getInstance();
        }
        Calendar calendar = selectedCalendar;

        // Get the year, month, day from the date
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); // Note: zero based!
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        DatePicker datePicker = dialog.getDatePicker();

        // Explicit bounds win: if either bound exists, the flags are ignored. Example:
        // newInstanceWithRange with both bounds null leaves both flags false, so the else branch
        // sets both min and max to the current time.
        if (startDateMillis != null || endDateMillis != null) {
            // allow only dates between start time and end time
            if (startDateMillis != null) {
                datePicker.setMinDate(startDateMillis);
            }

            if (endDateMillis != null) {
                datePicker.setMaxDate(endDateMillis);
            }
        } else {
            // check if the picker check past or future dates
            if (!allowPastDates) {
                // The bound is the time at which the dialog is built, not a value stored in the
                // arguments.
                datePicker.setMinDate(System.currentTimeMillis());
            }

            if (!allowFutureDates) {
                datePicker.setMaxDate(System.currentTimeMillis());
            }
        }


        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month is zero-based here, so picking the fifth of March logs 5/2/ followed by the
        // year.
        LOGGER.debug("Date set: {}/{}/{}", day, month, year);

        // Writes into the Calendar held by the field, so its other fields, such as the time of
        // day, keep their earlier values. The posted event holds this same object.
        selectedCalendar.set(Calendar.DAY_OF_MONTH, day);
        selectedCalendar.set(Calendar.MONTH, month);
        selectedCalendar.set(Calendar.YEAR, year);

        EventBus.post(new DateSelectedEvent(selectedCalendar, tag));
    }

    @Event(type = Event.Type.UI)
    public static class DateSelectedEvent extends BaseEvent {
        private Calendar calendar;
        private String tag;

        /**
         * Stores the given Calendar reference as it is.
         */
        public DateSelectedEvent(Calendar calendar, String tag) {
            this.calendar = calendar;
            this.tag = tag;
        }

        /**
         * Reads must follow the order writeToParcel writes in: superclass fields first, then the
         * calendar, then the tag.
         */
        protected DateSelectedEvent(Parcel in) {
            super(in);
            calendar = (Calendar) in.readSerializable();
            tag = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeSerializable(calendar);
            dest.writeString(tag);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Android uses this static CREATOR to rebuild the event from a Parcel and to allocate
         * typed arrays of it.
         */
        public static final Parcelable.Creator<DateSelectedEvent> CREATOR = new Parcelable.Creator<DateSelectedEvent>() {
            @Override
            public DateSelectedEvent createFromParcel(Parcel in) {
                return new DateSelectedEvent(in);
            }

            @Override
            public DateSelectedEvent[] newArray(int size) {
                return new DateSelectedEvent[size];
            }
        };
    }

    @Event(type = Event.Type.UI)
    public static class CalendarEvent extends BaseEvent {

        private Calendar calendar;

        public CalendarEvent(Calendar calendar) {
            this.calendar = calendar;
        }

        /**
         * Reads the superclass state and then the calendar, in the same order that writeToParcel
         * writes them.
         */
        protected CalendarEvent(Parcel source) {
            super(source);
            calendar = (Calendar) source.readSerializable();
        }

        public Calendar getCalendar() {
            return calendar;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeSerializable(calendar);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<CalendarEvent> CREATOR = new Parcelable.Creator<CalendarEvent>() {
            @Override
            public CalendarEvent createFromParcel(Parcel source) {
                return new CalendarEvent(source);
            }

            @Override
            public CalendarEvent[] newArray(int size) {
                return new CalendarEvent[size];
            }
        };
    }

}
