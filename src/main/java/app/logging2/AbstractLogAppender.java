/*
 * Base for log appenders that keeps a started flag through the LifeCycle methods. Building a
 * LogEvent from the context, level, logger, message, arguments and throwable is left to
 * subclasses.
 */
package app.logging2;

import logging.LoggerContext;

import core.ConfigParameters;
import core.LifeCycle;
import core.LogEvent;

import ch.qos.logback.classic.a_2;
import ch.qos.logback.classic.b_2;

public abstract class AbstractLogAppender extends ConfigParameters implements LifeCycle {
    /**
     * Starts false; start and stop only set it, so repeated or out-of-order calls are harmless.
     */
    boolean started = false;

    public abstract LogEvent createLoggingEvent(LoggerContext loggerContext, b_2 level, a_2 logger, String str, Object[] objArr, Throwable th);

    @Override // core.LifeCycle
    public boolean isStarted() {
        return this.started;
    }

    @Override // core.LifeCycle
    public void start() {
        this.started = true;
    }

    @Override // core.LifeCycle
    public void stop() {
        this.started = false;
    }
}
