package com.zennevia.myallianz.ui.agenda.view.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row of seven equal columns: the week day names, or the days of one week, whose clicks go to
 * the month's listener with the day's descriptor.
 */
public class CalendarRowView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    private MonthView.DayClickListener listener;

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (child instanceof CalendarCellView) {
            child.setOnClickListener(this);
            child.setOnLongClickListener(this);
        }
    }

    public void setListener(MonthView.DayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onDayClick((MonthCellDescriptor) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return listener != null && listener.onDayLongClick((MonthCellDescriptor) v.getTag());
    }
}
