/*
 * Builds the default content of a calendar cell: one themed text view for the day number, centred
 * in the cell. The factory adds that view as the cell's child and registers it through
 * setDayOfMonthTextView. MonthView later reads it back through getDayOfMonthTextView to write the
 * day number.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class DefaultCellViewFactory implements CellViewFactory {
    @Override
    public void initCellView(CalendarCellView cellView) {
        SDFTextView dayOfMonthTextView = new SDFTextView(new ContextThemeWrapper(cellView.getContext(), R.style.CalendarCell_Text));
        // The text view copies the cell's drawable state (selected, enabled and so on), so
        // state-based text styling follows the cell rather than the text view itself.
        dayOfMonthTextView.setDuplicateParentStateEnabled(true);
        // Gravity.CENTER centres the number in the cell.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Both the layout gravity and the text gravity are centred, so the number stays centred
        // whether the text view is smaller or larger than the cell.
        dayOfMonthTextView.setLayoutParams(params);
        dayOfMonthTextView.setGravity(Gravity.CENTER);
        cellView.addView(dayOfMonthTextView);
        cellView.setDayOfMonthTextView(dayOfMonthTextView);
    }
}
