/*
 * Callback interface that lets callers restyle a calendar cell for one date.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

import java.util.Date;

public interface CellDecorator {
    void decorate(CalendarCellView calendarCellView, Date date);
}
