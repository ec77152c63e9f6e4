/*
 * Renders one month as a grid that holds a weekday header row followed by up to six week rows of
 * calendar cells. create inflates the layout, passes styling down to the grid, detects
 * right-to-left locales and fills or hides the weekday header. initialize must then be called with
 * the month's cell descriptors. It pads them to six weeks and copies each descriptor's state,
 * number and events into the matching cell view, mirroring columns for right-to-left locales.
 * Registered decorators run on each cell last.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MonthView extends LinearLayout {
    /**
     * Receives taps on day cells; create stores it and initialize hands it to every week row.
     */
    public interface DayClickListener {
        void onDayClick(MonthCellDescriptor monthCellDescriptor);

        boolean onDayLongClick(MonthCellDescriptor mCD);
    }

    CalendarGridView grid;
    View dayNamesHeader;
    private List<com.zennevia.myallianz.ui.agenda.view.timessquare.CellDecorator> decorators;
    private DayClickListener listener;
    private Locale locale;
    private boolean rtl;
    private boolean useEnglishNumbers;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static boolean isRtlLocale(Locale locale) {
        // Judges direction from the first character of the locale's name written in that locale.
        // Values 1 and 2 are Character.DIRECTIONALITY_RIGHT_TO_LEFT and
        // DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC.
        byte directionality = Character.getDirectionality(locale.getDisplayName(locale).charAt(0));
        return directionality == (byte) 1 || directionality == (byte) 2;
    }

    // Maps a header column to its Calendar.DAY_OF_WEEK value, mirrored for right-to-left locales.
    private static int weekdayIndex(int firstDay, int day_ind, boolean isRTL) {
        // Example with Sunday as first day (1): column 0 gives 1 and column 6 gives 7
        // left-to-right, while right-to-left column 0 gives 8 - 1 = 7, so Saturday sits at the
        // left.
        day_ind += firstDay;
        return isRTL ? 8 - day_ind : day_ind;
    }

    public static MonthView create(ViewGroup parent, LayoutInflater inflater, DateFormat weekdayNameFormat, DayClickListener listener, Calendar today,
                                   int dividerColor, int dayBackgroundResId, int dayTextColorResId, int titleTextColor,
                                   boolean displayHeader, int headerTextColor, boolean displayAlwaysTabTitle, boolean useEnglishNumbers,
                                   List<CellDecorator> decorators, Locale locale, CellViewFactory cellViewFactory) {
        // grid must be assigned before the setters below, because each of them delegates to it.
        MonthView view = (MonthView) inflater.inflate(R.layout.month, parent, false);
        view.grid = (CalendarGridView) view.findViewById(R.id.gridView);
        view.dayNamesHeader = view.findViewById(R.id.header);
        view.setDayViewAdapter(cellViewFactory);
        view.setDividerColor(dividerColor);
        view.setDayTextColor(dayTextColorResId);
        view.setDisplayHeader(displayHeader);
        view.setHeaderTextColor(headerTextColor);
        // Zero means no background resource, so the layout's default stays.
        if (dayBackgroundResId != 0) {
            view.setDayBackground(dayBackgroundResId);
        }
        view.rtl = isRtlLocale(locale);
        view.locale = locale;
        view.useEnglishNumbers = useEnglishNumbers;
        int firstDayOfWeek = today.getFirstDayOfWeek();
        // Child 0 of the grid is the weekday header; week rows follow at indices 1 to 6.
        CalendarRowView headerRow = (CalendarRowView) view.grid.getChildAt(0);
        if (displayAlwaysTabTitle) {
            int i;
            TextView textView;
            // Calendar.DAY_OF_WEEK is saved because the loop rewrites it on the
            // caller's Calendar, and it is restored after the loop.
            int thisDay = today.get(Calendar.DAY_OF_WEEK);
            // Each pass moves the shared Calendar to the column's weekday and formats its time as
            // the lower-cased day name.
            Context context = parent.getContext();
            for (i = 0; i < 7; i++) {
                today.set(Calendar.DAY_OF_WEEK, weekdayIndex(firstDayOfWeek, i, view.rtl));
                textView = (TextView) headerRow.getChildAt(i);
                textView.setText(weekdayNameFormat.format(today.getTime()).toLowerCase());
                textView.setTextColor(ContextCompat.getColor(context, R.color.calendar_text_selected));
                // Pixels, matching getDimensionPixelSize.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.cal__tab_text_size));
            }
            today.set(Calendar.DAY_OF_WEEK, thisDay);
        } else {
            // Without the header option, the day-name header view is hidden completely.
            view.dayNamesHeader.setVisibility(View.GONE);
        }
        view.listener = listener;
        view.decorators = decorators;
        return view;
    }

    /**
     * Binds the descriptors to the existing cell views; create must have run first so grid,
     * locale, listener and decorators are set.
     */
    public void initialize(MonthDescriptor month, List<List<MonthCellDescriptor>> cells, boolean displayOnly, Typeface titleTypeface, Typeface dateTypeface, List<Appointment> inEvents) {
        DebugLog.logf("Initializing MonthView (%d) for %s", System.identityHashCode(this), month);
        long start = System.currentTimeMillis();
        // With useEnglishNumbers, day numbers use US digits whatever the calendar locale is.
        NumberFormat numberFormat = this.useEnglishNumbers ? NumberFormat.getInstance(Locale.US) : NumberFormat.getInstance(this.locale);
        // Pad the month to six weeks with empty placeholder cells.
        if (cells.size() < 6) {
            // Example: a month spanning five weeks gets one extra row of seven blank cells (value
            // 0, not in the month, not selectable). The caller's list is modified in place.
            int originalSize = cells.size();
            for (int x = 0; x < 6 - originalSize; x++) {
                ArrayList<MonthCellDescriptor> days = new ArrayList();
                for (int i = 0; i < 7; i++) {
                    // Placeholder cells carry the current time as their date, and decorators still
                    // receive it.
                    Date day = new Date();
                    MonthCellDescriptor cell = new MonthCellDescriptor(day, false, false, false, false, false, 0, RangeState.NONE);
                    days.add(cell);
                }
                cells.add(days);
            }
        }
        int numRows = cells.size();
        this.grid.setNumRows(numRows);
        // Exactly six week rows are processed; since padding makes numRows at least six, rows from
        // a longer list past the sixth are not shown.
        for (int row = 0; row < 6; row++) {
            // The +1 skips the header row at child 0.
            CalendarRowView weekRow = (CalendarRowView) this.grid.getChildAt(row + 1);
            weekRow.setListener(this.listener);
            if (row < numRows) {
                weekRow.setVisibility(View.VISIBLE);
                List<MonthCellDescriptor> week = (List) cells.get(row);
                for (int c = 0; c < week.size(); c++) {
                    // For right-to-left, column c shows entry 6 - c, which assumes each week holds
                    // seven cells.
                    MonthCellDescriptor cellDescriptor = week.get(this.rtl ? 6 - c : c);
                    CalendarCellView cellView = (CalendarCellView) weekRow.getChildAt(c);
                    String newValue = numberFormat.format((long) cellDescriptor.getValue());
                    // Text is set only when it differs, so unchanged cells are not re-laid out.
                    if (!cellView.getDayOfMonthTextView().getText().equals(newValue)) {
                        cellView.getDayOfMonthTextView().setText(newValue);
                    }
                    if (cellDescriptor.isSelectable()) {
                        // Appointments are bound only to selectable cells.
                        cellView.bindEvents(cellDescriptor.getDate(), inEvents);
                    }
                    // Cells outside the shown month are disabled, and displayOnly makes every cell
                    // non-clickable.
                    cellView.setEnabled(cellDescriptor.isCurrentMonth());
                    cellView.setClickable(!displayOnly);
                    cellView.setSelectable(cellDescriptor.isSelectable());
                    cellView.setSelected(cellDescriptor.isSelected());
                    cellView.setCurrentMonth(cellDescriptor.isCurrentMonth());
                    cellView.setToday(cellDescriptor.isToday());
                    cellView.setRangeState(cellDescriptor.getRangeState());
                    cellView.setHighlighted(cellDescriptor.isHighlighted());
                    cellView.setTag(cellDescriptor);
                    // Decorators run after all state is set, so they can override any of it.
                    if (this.decorators != null) {
                        for (com.zennevia.myallianz.ui.agenda.view.timessquare.CellDecorator decorator : this.decorators) {
                            decorator.decorate(cellView, cellDescriptor.getDate());
                        }
                    }
                }
            } else {
                weekRow.setVisibility(View.GONE);
            }
        }
        // A null typeface leaves the grid's current font unchanged.
        if (dateTypeface != null) {
            this.grid.setTypeface(dateTypeface);
        }
        DebugLog.logf("MonthView.init took %d ms", new Object[]{Long.valueOf(System.currentTimeMillis() - start)});
    }

    public List<CellDecorator> getDecorators() {
        return this.decorators;
    }

    /**
     * This and the setters below only forward to the grid, which therefore must already be
     * assigned.
     */
    public void setDayBackground(int dayBackgroundResId) {
        this.grid.setDayBackground(dayBackgroundResId);
    }

    public void setDayTextColor(int dayTextColor) {
        this.grid.setDayTextColor(dayTextColor);
    }

    public void setDayViewAdapter(CellViewFactory adapter) {
        this.grid.setDayViewAdapter(adapter);
    }

    public void setDecorators(List<CellDecorator> decorators) {
        this.decorators = decorators;
    }

    public void setDisplayHeader(boolean displayHeader) {
        this.grid.setDisplayHeader(displayHeader);
    }

    public void setDividerColor(int color) {
        this.grid.setDividerColor(color);
    }

    public void setHeaderTextColor(int color) {
        this.grid.setHeaderTextColor(color);
    }
}
