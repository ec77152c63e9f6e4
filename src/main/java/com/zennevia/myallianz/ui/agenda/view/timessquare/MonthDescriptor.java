/*
 * Describes one displayed month by its month number, year and a reference date, plus a display
 * label. The label is the only mutable field, changed through setLabel.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

import java.util.Date;

class MonthDescriptor {
    private final Date date;
    private final int month;
    private String label;
    private final int year;

    MonthDescriptor(int month, int year, Date date, String label) {
        this.month = month;
        this.year = year;
        this.date = date;
        this.label = label;
    }

    public Date getDate() {
        return this.date;
    }

    public int getMonth() {
        return this.month;
    }

    public int getYear() {
        return this.year;
    }

    /**
     * The label has no getter and is read only by toString.
     */
    void setLabel(String label) {
        this.label = label;
    }

    public String toString() {
        return "MonthDescriptor{label='" + this.label + '\'' + ", month=" + this.month + ", year=" + this.year + '}';
    }
}
