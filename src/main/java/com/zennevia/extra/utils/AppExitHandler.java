package com.zennevia.extra.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.context.AppContext;

/**
 * Checks, when a screen comes up, that the process-wide state the screens rely on is in place
 * (the application has started and set its context), and reports it when it is not.
 */
public final class AppExitHandler {

    private static final Logger log = LoggerFactory.getLogger(AppExitHandler.class);

    private AppExitHandler() {
    }

    public static boolean checkIntegrity() {
        if (AppContext.getContext() == null) {
            log.error("application state missing: the application did not start");
            return false;
        }
        return true;
    }
}
