/*
 * Holds the state of one calendar cell. That state is its date, the number to display, whether it
 * belongs to the shown month, and the selectable, selected, today, highlighted and range flags.
 * MonthView.initialize reads every field to set up the matching cell view and attaches the
 * descriptor to that view as its tag. Only the selected flag and the range state have setters, so
 * those two can change after construction.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

import java.util.Date;

class MonthCellDescriptor {
    private final Date date;
    private final boolean currentMonth;
    private final boolean selectable;
    private boolean highlighted;
    private boolean selected;
    private final boolean today;
    /**
     * Day number shown in the cell; MonthView formats it with the locale's NumberFormat, and
     * padding cells use 0.
     */
    private final int value;
    private RangeState rangeState;

    /**
     * The argument order (selected, today, highlighted) differs from the field declaration order,
     * so positional calls must follow this signature.
     */
    MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean selected, boolean today, boolean highlighted, int value, RangeState rangeState) {
        this.date = date;
        this.currentMonth = currentMonth;
        this.selectable = selectable;
        this.highlighted = highlighted;
        this.selected = selected;
        this.today = today;
        this.value = value;
        this.rangeState = rangeState;
    }

    public Date getDate() {
        return this.date;
    }

    public RangeState getRangeState() {
        return this.rangeState;
    }

    public int getValue() {
        return this.value;
    }

    public boolean isCurrentMonth() {
        return this.currentMonth;
    }

    boolean isHighlighted() {
        return this.highlighted;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isToday() {
        return this.today;
    }

    public void setRangeState(RangeState rangeState) {
        this.rangeState = rangeState;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Lists every field for debugging output.
     */
    public String toString() {
        StringBuilder append = new StringBuilder().append("MonthCellDescriptor{date=").append(this.date).append(", value=").append(this.value).append(", isCurrentMonth=").append(this.currentMonth).append(", isSelected=").append(this.selected).append(", isToday=").append(this.today).append(", isSelectable=").append(this.selectable).append(", isHighlighted=").append(this.highlighted).append(", rangeState=");
        return append.append(this.rangeState).append("}").toString();
    }
}
