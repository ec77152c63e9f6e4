package com.zennevia.myallianz.ui.agenda.view.timessquare;

// Logging is disabled: both methods are no-ops.
final class DebugLog {
    public static void log(String s) {
    }

    /**
     * Callers still build their arguments even though nothing is written.
     */
    public static void logf(String fmtString, Object... args) {
    }
}
