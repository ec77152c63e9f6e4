package app.logging;

import F7.e_2;

import org.slf4j.helpers.h_2;

/**
 * Holder filled by QueuedLogger. Setters keep references as given, so the arguments array is
 * shared with whoever passed it. Arguments and throwable may be null.
 */
public class LogRecord
    implements LogEvent {

    /**
     * Level.
     */
    /* package */ LogLevel level;

    /**
     * The logger is the only field with a public getter. The rest, including the millisecond
     * timestamp, are read from within the package.
     */
    public h_2 getLogger () {
        return logger;
    }

    /**
     * Logger.
     */
    /* package */ h_2 logger;

    /**
     * Logger name.
     */
    /* package */ String loggerName;

    /**
     * Marker.
     */
    /* package */ e_2 marker;

    /**
     * Message.
     */
    /* package */ String message;

    /**
     * Argument array.
     */
    /* package */ Object[] arguments;

    /**
     * Timestamp.
     */
    /* package */ long timestamp;

    /**
     * Thread name.
     */
    /* package */ String threadName;

    /**
     * Throwable.
     */
    /* package */ Throwable throwable;


    /**
     * Changes arguments.
     */
    public void setArguments (
        Object[] arguments
    ) {

        // Set up.
        this.arguments = arguments;
    }

    /**
     * Changes level.
     */
    public void setLevel (
        LogLevel level
    ) {

        // Set up.
        this.level = level;
    }

    /**
     * Changes logger.
     */
    public void setLogger (
        h_2 logger
    ) {

        // Set up.
        this.logger = logger;
    }

    /**
     * Changes logger name.
     */
    public void setLoggerName (
        String loggerName
    ) {

        // Set up.
        this.loggerName = loggerName;
    }

    /**
     * Changes marker.
     */
    public void setMarker (
        e_2 marker
    ) {

        // Set up.
        this.marker = marker;
    }

    /**
     * Changes message.
     */
    public void setMessage (
        String message
    ) {

        // Set up.
        this.message = message;
    }

    /**
     * Changes thread name.
     */
    public void setThreadName (
        String threadName
    ) {

        // Set up.
        this.threadName = threadName;
    }

    /**
     * Changes throwable.
     */
    public void setThrowable (
        Throwable throwable
    ) {

        // Set up.
        this.throwable = throwable;
    }

    /**
     * Changes timestamp.
     */
    public void setTimestamp (
        long timestamp
    ) {

        // Set up.
        this.timestamp = timestamp;
    }

}
