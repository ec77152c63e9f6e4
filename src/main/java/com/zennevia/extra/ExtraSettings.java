package com.zennevia.extra;

import android.app.AlarmManager;

/**
 * Fixed timing settings of the background checks.
 */
public final class ExtraSettings {

    /**
     * How often the registration check runs again, in milliseconds.
     */
    private static final long CHECK_INTERVAL = AlarmManager.INTERVAL_HOUR;

    private ExtraSettings() {
    }

    public static long getCheckInterval() {
        return CHECK_INTERVAL;
    }
}
