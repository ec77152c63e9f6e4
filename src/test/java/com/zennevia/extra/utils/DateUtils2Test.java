/*
 * Checks both backend date forms: the server date-time string parses, formats as a day or as day
 * and time, and round-trips unchanged, while day strings gain a midnight time.
 */
package com.zennevia.extra.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

/** The backend's two date forms: date-times (trips, agenda) and days (policies, suspensions). */
public class DateUtils2Test {

    @Test
    public void readsBothBackendFormsAndShowsDayAndTime() {
        Date trip = DateUtils2.parseServerDate("2026-12-02T08:22:00");
        assertEquals("02/12/2026", DateUtils2.formatDate(trip));
        assertArrayEquals(new String[]{"02/12/2026", "08:22"}, DateUtils2.formatDateStrings("2026-12-02T08:22:00"));
        // parseDate accepts the server form too, and formatting it back gives the same string.
        assertEquals("2026-12-02T08:22:00", DateUtils2.formatServerDate(DateUtils2.parseDate("2026-12-02T08:22:00")));

        // A day-only value carries no time, so it shows as 00:00.
        assertEquals("30/06/2026 00:00", DateUtils2.formatDateTime(DateUtils2.parseDate("30/06/2026"), false));
        assertEquals(DateUtils2.parseDdMmYyyy("30/06/2026"), DateUtils2.parseHhMm(DateUtils2.formatDate(DateUtils2.parseDate("30/06/2026"))));

        // Malformed input yields null rather than an exception: a day string is not a server date,
        // and trailing text fails the day form.
        assertNull(DateUtils2.parseServerDate("30/06/2026"));
        assertNull(DateUtils2.parseDdMmYyyy("30/06/2026 trailing"));
        // A null server string gives two empty parts, not null.
        assertArrayEquals(new String[]{"", ""}, DateUtils2.formatDateStrings(null));
    }
}
