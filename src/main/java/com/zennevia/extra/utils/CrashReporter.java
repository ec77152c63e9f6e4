package com.zennevia.extra.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records errors that the app survives. They go to the log; nothing is rethrown.
 */
public class CrashReporter {

    private static final Logger log = LoggerFactory.getLogger(CrashReporter.class);

    private CrashReporter() {
    }

    public static void logNonFatal(Throwable throwable) {
        log.warn("Non-fatal error", throwable);
    }

    public static void report(Throwable throwable) {
        log.error("Reported error", throwable);
    }
}
