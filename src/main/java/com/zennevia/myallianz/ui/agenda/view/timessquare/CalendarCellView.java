/*
 * Draws a day cell as a FrameLayout holding the day number view and a small dot. bindEvents
 * decides whether the dot shows, setCurrentMonth and setToday restyle the day number, and
 * setHighlighted drives the activated state. The selectable and range flags are only stored for
 * callers to read. The day number view is supplied from outside, so setDayOfMonthTextView must be
 * called before setCurrentMonth and setToday for their styling to reach it.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One day of the month grid: its number (added by the CellViewFactory) and a dot when the agenda
 * has events on that day. Days of other months are faded and today is bold.
 */
public class CalendarCellView extends FrameLayout {
    private TextView dayOfMonthTextView;
    private final View eventMark;
    private boolean selectable;
    private boolean currentMonth;
    private boolean today;
    private boolean highlighted;
    private RangeState rangeState = RangeState.NONE;

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 6 dp to pixels; at density 2.0 the dot is 12 px wide and sits 6 px above the
        // bottom edge.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(context, R.color.contact_calendar_eventi));
        eventMark = new View(context);
        eventMark.setBackground(dot);
        // Starts hidden, so a cell shows no dot until bindEvents finds an event.
        eventMark.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = size / 2;
        addView(eventMark, params);
    }

    /**
     * Shows the dot when one of the events falls on the day of the date.
     */
    public void bindEvents(Date date, List<Appointment> events) {
        boolean found = false;
        if (date != null && events != null) {
            // Both calendars use the default time zone, so days are matched by local date.
            Calendar day = Calendar.getInstance();
            day.setTime(date);
            Calendar other = Calendar.getInstance();
            for (Appointment event : events) {
                // Events without a sort date are skipped rather than failing.
                if (event.getSortDate() == null) {
                    continue;
                }
                other.setTime(event.getSortDate());
                // Comparing both year and day of year matches whole dates. 5 January 2023 and 5
                // January 2024 share day of year 5 but differ in year, so they do not match.
                if (other.get(Calendar.YEAR) == day.get(Calendar.YEAR) && other.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                    found = true;
                    // The first match is enough to show the dot.
                    break;
                }
            }
        }
        // A null date or list, or no match, leaves found false and hides the dot.
        eventMark.setVisibility(found ? View.VISIBLE : View.GONE);
    }

    public TextView getDayOfMonthTextView() {
        return dayOfMonthTextView;
    }

    public void setDayOfMonthTextView(TextView dayOfMonthTextView) {
        this.dayOfMonthTextView = dayOfMonthTextView;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
        // Without a day view the flag is stored but no fade is applied, and it is not reapplied
        // when the view is set later.
        if (dayOfMonthTextView != null) {
            // Days of other months are drawn at 40% opacity.
            dayOfMonthTextView.setAlpha(currentMonth ? 1f : 0.4f);
        }
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
        if (dayOfMonthTextView != null) {
            int style = today ? Typeface.BOLD : Typeface.NORMAL;
            // Keeps the current font family and only switches the style between bold and normal.
            dayOfMonthTextView.setTypeface(Typeface.create(dayOfMonthTextView.getTypeface(), style), style);
        }
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // Uses the view's activated state, so state-list backgrounds can show the highlight.
        setActivated(highlighted);
    }

    public RangeState getRangeState() {
        return rangeState;
    }

    public void setRangeState(RangeState rangeState) {
        this.rangeState = rangeState;
    }
}
