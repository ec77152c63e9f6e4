/*
 * Builds a fixed grid once in the constructor: one header row of seven name labels, then six week
 * rows of seven CalendarCellView cells. Styling passed in from outside is then applied to every
 * cell by walking the six-by-seven index space. Child 0 of the layout is always the header and
 * child w + 1 is week w, and both the cell lookup and the divider drawing rely on that. The row
 * count set from outside only limits how many dividers are drawn, and a divider color of 0 turns
 * dividers off.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The month grid: a header row with the week day names, then six rows of seven day cells. Rows
 * past the month's number of weeks are hidden by MonthView; a divider line is drawn under each
 * shown row.
 */
public class CalendarGridView extends LinearLayout {
    private static final int WEEKS = 6;
    private static final int DAYS = 7;
    private final Paint dividerPaint = new Paint();
    /**
     * Number of week rows that get a divider line; values above WEEKS are capped when drawing.
     */
    private int numRows = WEEKS;

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        // Color 0 is the off value checked in dispatchDraw, so no dividers show until
        // setDividerColor gives a non-zero color.
        dividerPaint.setColor(0);
        CalendarRowView header = new CalendarRowView(context, null);
        for (int d = 0; d < DAYS; d++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            header.addView(name);
        }
        addView(header);
        for (int w = 0; w < WEEKS; w++) {
            CalendarRowView week = new CalendarRowView(context, null);
            for (int d = 0; d < DAYS; d++) {
                week.addView(new CalendarCellView(context, null));
            }
            addView(week);
        }
    }

    /**
     * The index is shifted by one because child 0 is the header row. The week must be 0 to 5 and
     * the day 0 to 6.
     */
    private CalendarCellView cell(int week, int day) {
        return (CalendarCellView) ((CalendarRowView) getChildAt(week + 1)).getChildAt(day);
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
        invalidate();
    }

    public void setDayViewAdapter(CellViewFactory adapter) {
        // A null adapter falls back to DefaultCellViewFactory, so all 42 cells are initialized in
        // either case.
        CellViewFactory factory = adapter != null ? adapter : new DefaultCellViewFactory();
        for (int w = 0; w < WEEKS; w++) {
            for (int d = 0; d < DAYS; d++) {
                factory.initCellView(cell(w, d));
            }
        }
    }

    public void setDayBackground(int resId) {
        for (int w = 0; w < WEEKS; w++) {
            for (int d = 0; d < DAYS; d++) {
                cell(w, d).setBackgroundResource(resId);
            }
        }
    }

    public void setDayTextColor(int resId) {
        for (int w = 0; w < WEEKS; w++) {
            for (int d = 0; d < DAYS; d++) {
                TextView text = cell(w, d).getDayOfMonthTextView();
                if (text != null) {
                    // A color state list rather than a single color, so the day text can follow
                    // the cell's state.
                    text.setTextColor(ContextCompat.getColorStateList(getContext(), resId));
                }
            }
        }
    }

    public void setTypeface(Typeface typeface) {
        for (int w = 0; w < WEEKS; w++) {
            for (int d = 0; d < DAYS; d++) {
                TextView text = cell(w, d).getDayOfMonthTextView();
                if (text != null) {
                    text.setTypeface(typeface);
                }
            }
        }
    }

    public void setDisplayHeader(boolean displayHeader) {
        getChildAt(0).setVisibility(displayHeader ? View.VISIBLE : View.GONE);
    }

    public void setHeaderTextColor(int color) {
        CalendarRowView header = (CalendarRowView) getChildAt(0);
        for (int d = 0; d < DAYS; d++) {
            ((TextView) header.getChildAt(d)).setTextColor(color);
        }
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerPaint.getColor() == 0) {
            return;
        }
        // Lines are drawn after the children, so they sit on top, and each spans the full width at
        // the bottom edge of a week row. For example, numRows 5 draws under children 1 to 5 and
        // leaves the sixth week row without a line.
        for (int w = 0; w < Math.min(numRows, WEEKS); w++) {
            View row = getChildAt(w + 1);
            canvas.drawLine(0, row.getBottom(), getWidth(), row.getBottom(), dividerPaint);
        }
    }
}
