/*
 * Shows a time-picker dialog seeded from a Calendar in the fragment arguments, then posts the
 * chosen time on the EventBus. newInstance stores the Calendar. onCreateDialog restores it into
 * the field, or uses the current time if it is absent, and builds the dialog. onTimeSet writes the
 * hour and minute into that same Calendar and wraps it in a TimeSelectedEvent.
 */
package app.pickers;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import app.event.BaseEvent;

import com.baseandroid.events.Event;

import eventbus.EventBus;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(TimePickerFragment.class);

    private Calendar selectedCalendar;

    public static TimePickerFragment newInstance(Calendar calendar) {
        TimePickerFragment fragment = new TimePickerFragment();
        Bundle args = new Bundle();
        args.putSerializable("timepicker.calendar", calendar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the user specified a date in the arguments, use the specified date as default date
        if (getArguments() != null) {
            selectedCalendar = (Calendar) getArguments().getSerializable("timepicker.calendar");
        }
        // Falls back to now so that onTimeSet has a Calendar to write into.
        if (selectedCalendar == null) {
            selectedCalendar = Calendar.getInstance();
        }
        // HOUR_OF_DAY yields 0 to 23 even on 12-hour devices. The dialog's last argument, taken
        // from the device setting, only chooses how the hour is shown; for example, 15 appears as
        // 3 PM.
        Calendar calendar = selectedCalendar;

        // Get the hour, minute time from calendar
        int hour = calendar.get(Calendar.HOUR_OF_DAY); // Hour in 24 hour format
        int minute = calendar.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour,minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        LOGGER.debug("Time setted: " + hourOfDay+":" + minute);

        // Only the hour and minute change; the date, seconds and milliseconds keep their earlier
        // values, and the event holds this same Calendar object.
        selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedCalendar.set(Calendar.MINUTE, minute);

        EventBus.post(new TimeSelectedEvent(selectedCalendar));
    }

    /**
     * Carries only the calendar, with no tag, unlike DateSelectedEvent.
     */
    @Event(type = Event.Type.UI)
    public static class TimeSelectedEvent extends BaseEvent {
        private Calendar calendar;

        public TimeSelectedEvent(Calendar calendar) {
            this.calendar = calendar;
        }

        /**
         * Reads the superclass state before the calendar, matching the order in writeToParcel.
         */
        protected TimeSelectedEvent(Parcel in) {
            super(in);
            calendar = (Calendar) in.readSerializable();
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

        public Calendar getCalendar() {
            return calendar;
        }

        public static final Parcelable.Creator<TimeSelectedEvent> CREATOR = new Parcelable.Creator<TimeSelectedEvent>() {
            @Override
            public TimeSelectedEvent createFromParcel(Parcel in) {
                return new TimeSelectedEvent(in);
            }

            @Override
            public TimeSelectedEvent[] newArray(int size) {
                return new TimeSelectedEvent[size];
            }
        };
    }
}
