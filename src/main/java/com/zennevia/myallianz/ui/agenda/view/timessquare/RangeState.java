/*
 * Position of a cell within a selected date range, or none.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

public enum RangeState {
    NONE,
    FIRST,
    MIDDLE,
    LAST
}
