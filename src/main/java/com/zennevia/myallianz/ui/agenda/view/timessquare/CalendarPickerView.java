/*
 * Shows a scrolling list of month grids and keeps a single selected day. init builds, for each
 * month in the range, a MonthDescriptor and its week-by-week MonthCellDescriptor rows, stored in
 * parallel in months and cells so that list position n maps to both. MonthAdapter hands each
 * position's descriptors and the agenda events to a reused MonthView, and CellClickedListener
 * turns day clicks back into selection changes and listener calls. Selection lives both in the
 * descriptors' selected flag and in selectedCells and selectedCals, which doSelectDate keeps in
 * step; each change is followed by notifyDataSetChanged so the visible grids redraw.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A list of month grids between a minimum (inclusive) and a maximum (exclusive) date, where one
 * day at a time can be selected. Clicks and long clicks on a day go to the listeners; days outside
 * the range go to the "invalid" listeners.
 */
public class CalendarPickerView extends ListView {
    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    public interface OnInvalidDateSelectedListener {
        void onInvalidDateSelected(Date date);
    }

    public interface DateLongClickListener {
        boolean onDateLongClick(Date date);
    }

    public interface InvalidDateLongClickListener {
        boolean onInvalidDateLongClick(Date date);
    }

    /**
     * Returned by init, to choose the selected date.
     */
    public class FluentInitializer {
        /**
         * Ignores whether selectDate accepted the date, so a date out of range leaves nothing
         * selected after init.
         */
        public FluentInitializer withSelectedDate(Date selectedDate) {
            selectDate(selectedDate);
            return this;
        }
    }

    private final MonthAdapter adapter = new MonthAdapter();
    /**
     * Keyed by monthKey and filled in the same order as months, so getByIndex(position) gives the
     * rows of months.get(position).
     */
    private final IndexedLinkedHashMap<String, List<List<MonthCellDescriptor>>> cells = new IndexedLinkedHashMap<>();
    private final List<MonthDescriptor> months = new ArrayList<>();
    /**
     * Each of these lists holds at most one entry, because doSelectDate clears both before adding.
     */
    private final List<MonthCellDescriptor> selectedCells = new ArrayList<>();
    private final List<Calendar> selectedCals = new ArrayList<>();
    private final MonthView.DayClickListener listener = new CellClickedListener();
    private final Locale locale;
    private final DateFormat monthNameFormat;
    private final DateFormat weekdayNameFormat;
    /**
     * Captured once at construction; only its year, month and day are compared, to flag the today
     * cell.
     */
    private final Calendar today;
    private Calendar minCal;
    private Calendar maxCal;
    private List<Appointment> agendaEvents = new ArrayList<>();

    private OnDateSelectedListener dateListener;
    private OnInvalidDateSelectedListener invalidDateListener;
    private DateLongClickListener dateLongClickListener;
    private InvalidDateLongClickListener invalidDateLongClickListener;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        locale = Locale.getDefault();
        today = Calendar.getInstance(locale);
        monthNameFormat = new SimpleDateFormat("MMMM yyyy", locale);
        weekdayNameFormat = new SimpleDateFormat("EEE", locale);
        // Months are stacked with no list separators between them.
        setDivider(null);
        setDividerHeight(0);
        setCacheColorHint(0);
        setAdapter(adapter);
    }

    /**
     * Shows the months from minDate to maxDate; maxDate itself is not selectable. Clears the
     * previous selection.
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        // Nulls and an empty or reversed range are rejected before any state is cleared, so a
        // failed call keeps the previous months.
        if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + ", " + maxDate);
        }
        selectedCells.clear();
        selectedCals.clear();
        cells.clear();
        months.clear();
        minCal = Calendar.getInstance(locale);
        minCal.setTime(minDate);
        // Both bounds are moved to midnight, so minDate's whole day is in range whatever its time
        // of day.
        setMidnight(minCal);
        maxCal = Calendar.getInstance(locale);
        maxCal.setTime(maxDate);
        setMidnight(maxCal);
        // maxDate is exclusive: a maxDate on the 1st of a month doesn't add that month.
        maxCal.add(Calendar.MINUTE, -1);

        // The counter keeps minDate's day of month. Only its month and year are read, and
        // getMonthCells moves its own copy to the 1st.
        Calendar monthCounter = Calendar.getInstance(locale);
        monthCounter.setTime(minCal.getTime());
        int maxMonth = maxCal.get(Calendar.MONTH);
        int maxYear = maxCal.get(Calendar.YEAR);
        // Goes on while the counter's month is not past maxCal's month or its year is still below
        // maxCal's year; the second test stops it once past that year. Example: min in November,
        // max on the 10th of February the next year. November, December, January and February are
        // added, then March fails both tests.
        while ((monthCounter.get(Calendar.MONTH) <= maxMonth || monthCounter.get(Calendar.YEAR) < maxYear)
                && monthCounter.get(Calendar.YEAR) < maxYear + 1) {
            Date date = monthCounter.getTime();
            MonthDescriptor month = new MonthDescriptor(monthCounter.get(Calendar.MONTH), monthCounter.get(Calendar.YEAR),
                    date, monthNameFormat.format(date));
            cells.put(monthKey(month), getMonthCells(month, monthCounter));
            months.add(month);
            monthCounter.add(Calendar.MONTH, 1);
        }
        // After the redraw, the returned initializer can select a date, because the cells now
        // exist.
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    /**
     * The selected day, or null when none is selected.
     */
    public Date getSelectedDate() {
        // Returns midnight of the selected day, since doSelectDate stores a midnight copy rather
        // than the date it was passed.
        return selectedCals.isEmpty() ? null : selectedCals.get(0).getTime();
    }

    /**
     * The events marked on their days in the grid.
     */
    public void setAgendaEvents(List<Appointment> agendaEvents) {
        // The list is kept by reference and handed to each MonthView on its next bind in getView.
        this.agendaEvents = agendaEvents;
        adapter.notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnInvalidDateSelectedListener(OnInvalidDateSelectedListener listener) {
        invalidDateListener = listener;
    }

    public void setDateLongClickListener(DateLongClickListener listener) {
        dateLongClickListener = listener;
    }

    public void setInvalidDateLongClickListener(InvalidDateLongClickListener listener) {
        invalidDateLongClickListener = listener;
    }

    /**
     * Selects the day of date when it is in range; returns whether it was selected.
     */
    public boolean selectDate(Date date) {
        // minCal is null until init runs, so calls made before init select nothing.
        if (minCal == null || date == null || !betweenDates(date, minCal, maxCal)) {
            return false;
        }
        MonthCellDescriptor cell = findCell(date);
        if (cell == null) {
            return false;
        }
        boolean selected = doSelectDate(date, cell);
        adapter.notifyDataSetChanged();
        return selected;
    }

    /**
     * Linear search over every month, week and day. It compares only year, month and day, and
     * skips cells that aren't selectable, so the neighbouring-month days a grid shows never match.
     */
    private MonthCellDescriptor findCell(Date date) {
        Calendar searchCal = Calendar.getInstance(locale);
        searchCal.setTime(date);
        Calendar actCal = Calendar.getInstance(locale);
        for (List<List<MonthCellDescriptor>> monthCells : cells.values()) {
            for (List<MonthCellDescriptor> weekCells : monthCells) {
                for (MonthCellDescriptor actCell : weekCells) {
                    actCal.setTime(actCell.getDate());
                    if (sameDate(actCal, searchCal) && actCell.isSelectable()) {
                        return actCell;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Unselects each earlier cell and reports it through onDateUnselected, then makes this cell
     * the only selection and returns true. Callers must refresh the adapter themselves.
     */
    private boolean doSelectDate(Date date, MonthCellDescriptor cell) {
        Calendar newlySelectedCal = Calendar.getInstance(locale);
        newlySelectedCal.setTime(date);
        setMidnight(newlySelectedCal);
        for (MonthCellDescriptor selectedCell : selectedCells) {
            selectedCell.setSelected(false);
            if (dateListener != null) {
                dateListener.onDateUnselected(selectedCell.getDate());
            }
        }
        selectedCells.clear();
        selectedCals.clear();
        cell.setSelected(true);
        selectedCells.add(cell);
        selectedCals.add(newlySelectedCal);
        return true;
    }

    /**
     * Starts the grid on the first day of the week that holds the 1st and adds whole weeks. The
     * offset is never positive. With Monday as first day (2) and the 1st on a Wednesday (4), it is
     * -2. With the 1st on a Sunday (1), it is 1, turned into -6, so the grid starts on the Monday
     * before.
     */
    private List<List<MonthCellDescriptor>> getMonthCells(MonthDescriptor month, Calendar startCal) {
        Calendar cal = Calendar.getInstance(locale);
        cal.setTime(startCal.getTime());
        List<List<MonthCellDescriptor>> monthCells = new ArrayList<>();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int offset = cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK);
        if (offset > 0) {
            offset -= 7;
        }
        cal.add(Calendar.DATE, offset);
        // Runs while the date is in or before the month, with a lower year counting as before. The
        // year cap ends a December grid once January of the next year is reached. Each pass adds a
        // full week, so a month gets four to six rows.
        while ((cal.get(Calendar.MONTH) < month.getMonth() + 1 || cal.get(Calendar.YEAR) < month.getYear())
                && cal.get(Calendar.YEAR) <= month.getYear()) {
            List<MonthCellDescriptor> weekCells = new ArrayList<>();
            monthCells.add(weekCells);
            for (int c = 0; c < 7; c++) {
                Date date = cal.getTime();
                boolean isCurrentMonth = cal.get(Calendar.MONTH) == month.getMonth();
                // Days shown from neighbouring months are never selected or selectable; clicking
                // them reaches only the invalid-date listeners.
                boolean isSelected = isCurrentMonth && containsDate(selectedCals, cal);
                boolean isSelectable = isCurrentMonth && betweenDates(cal.getTime(), minCal, maxCal);
                boolean isToday = sameDate(cal, today);
                weekCells.add(new MonthCellDescriptor(date, isCurrentMonth, isSelectable, isSelected, isToday, false,
                        cal.get(Calendar.DAY_OF_MONTH), RangeState.NONE));
                cal.add(Calendar.DATE, 1);
            }
        }
        return monthCells;
    }

    /**
     * Calendar months are zero-based, so the part after the dash runs from 0 to 11; keys only need
     * to be unique per month.
     */
    private static String monthKey(MonthDescriptor month) {
        return month.getYear() + "-" + month.getMonth();
    }

    private static void setMidnight(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    private static boolean containsDate(List<Calendar> selectedCals, Calendar cal) {
        for (Calendar selectedCal : selectedCals) {
            if (sameDate(cal, selectedCal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares calendar fields only, so two instants on the same day match whatever their times.
     */
    private static boolean sameDate(Calendar cal, Calendar selectedDate) {
        return cal.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)
                && cal.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The lower bound is inclusive. The upper bound is exclusive against maxCal, which init set to
     * one minute before maxDate's midnight.
     */
    private static boolean betweenDates(Date date, Calendar minCal, Calendar maxCal) {
        Date min = minCal.getTime();
        return (date.equals(min) || date.after(min)) && date.before(maxCal.getTime());
    }

    private class CellClickedListener implements MonthView.DayClickListener {
        @Override
        public void onDayClick(MonthCellDescriptor cell) {
            Date clickedDate = cell.getDate();
            // Both tests are needed: a neighbouring-month day inside the range still fails the
            // selectable check.
            if (!cell.isSelectable() || !betweenDates(clickedDate, minCal, maxCal)) {
                if (invalidDateListener != null) {
                    invalidDateListener.onInvalidDateSelected(clickedDate);
                }
                return;
            }
            boolean wasSelected = doSelectDate(clickedDate, cell);
            adapter.notifyDataSetChanged();
            if (wasSelected && dateListener != null) {
                dateListener.onDateSelected(clickedDate);
            }
        }

        @Override
        public boolean onDayLongClick(MonthCellDescriptor cell) {
            Date clickedDate = cell.getDate();
            if (!cell.isSelectable() || !betweenDates(clickedDate, minCal, maxCal)) {
                // Returns false when no listener is set, so the long click is not consumed.
                return invalidDateLongClickListener != null && invalidDateLongClickListener.onInvalidDateLongClick(clickedDate);
            }
            return dateLongClickListener != null && dateLongClickListener.onDateLongClick(clickedDate);
        }
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public boolean isEnabled(int position) {
            // The month itself is not clickable, only its days.
            return false;
        }

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled MonthView when there is one, so only a new view gets the fixed
            // styling. initialize rebinds the month, its rows and the agenda events on every call.
            MonthView monthView = (MonthView) convertView;
            if (monthView == null) {
                monthView = MonthView.create(parent, LayoutInflater.from(getContext()), weekdayNameFormat, listener, today,
                        0, 0, android.R.color.primary_text_light, 0, true,
                        ContextCompat.getColor(getContext(), R.color.calendar_text_selected), true, false,
                        null, locale, new DefaultCellViewFactory());
            }
            monthView.initialize(months.get(position), cells.getByIndex(position), false, null, null, agendaEvents);
            return monthView;
        }
    }
}
