/*
 * Hook interface that lets callers build the child views of each calendar cell.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

public interface CellViewFactory {
    void initCellView(CalendarCellView calendarCellView);
}
