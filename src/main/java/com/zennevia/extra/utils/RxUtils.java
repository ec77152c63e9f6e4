/*
 * Small RxJava helpers: attaching a scheduler provider, blocking to test whether an Observable
 * emits nothing, and logging errors outside production builds.
 */
package com.zennevia.extra.utils;

import io.reactivex.Observable;

import schedulers.SchedulerProvider;

public class RxUtils {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(RxUtils.class);

    private RxUtils() {}

    /**
     * Uses the provider's single scheduler for both subscription and observation; a null
     * observable or null provider returns the observable unchanged.
     */
    public static <T> Observable<T> applySchedulers(final Observable<T> observable, final SchedulerProvider schedulerProvider) {
        return (observable == null || schedulerProvider == null) ? observable : observable
                .subscribeOn(schedulerProvider.getScheduler())
                .observeOn(schedulerProvider.getScheduler());
    }

    /**
     * Blocks until the first item or completion, using a fresh sentinel as the default value. The
     * result is true when the Observable completes empty and false when it emits an item first. It
     * is also true when the Observable is null, or when it errors, because the exception leaves
     * the initial TRUE in place. The static lock makes concurrent callers wait for one another's
     * blocking wait.
     */
    public static synchronized boolean blockingCheck(final Observable observable) {
        Boolean value;

        value = Boolean.TRUE;

        if (observable == null) return value;

        try {
            Object object = new Object();

            value = (observable.blockingFirst(object) == object);
        }
        catch (final Exception e) {
            // do nothing
        }

        return value;
    }

    public static synchronized void logError(final Throwable throwable) {
        if (throwable == null) return;

        if (!DeviceUtils.isProd()) {
            logger.error("logOnErrorThrowable ", throwable);
        }
    }
}
