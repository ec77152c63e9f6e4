/*
 * Declares an empty final class with no members or behaviour.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

public final class CalendarConstants {
}
