package com.zennevia.myallianz.ui.agenda.view.timessquare;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class DefaultCellViewFactory implements CellViewFactory {
    @Override
    public void initCellView(CalendarCellView cellView) {
        SDFTextView dayOfMonthTextView = new SDFTextView(new ContextThemeWrapper(cellView.getContext(), R.style.CalendarCell_Text));
        // Lets the text follow the cell's pressed, selected and enabled states.
        dayOfMonthTextView.setDuplicateParentStateEnabled(true);
        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, which centres the number in the cell.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 17;
        dayOfMonthTextView.setLayoutParams(params);
        dayOfMonthTextView.setGravity(17);
        cellView.addView(dayOfMonthTextView);
        cellView.setDayOfMonthTextView(dayOfMonthTextView);
    }
}
