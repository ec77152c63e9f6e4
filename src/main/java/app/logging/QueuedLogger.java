/*
 * Turns logging calls into LogRecord objects and appends them to a queue supplied by the caller
 * instead of writing any output. Each public logging method fixes a level and a null marker, then
 * calls one of four private helpers chosen by the shape of its arguments. The helpers pull out any
 * throwable, and all of them end in addRecord, which stamps the time, the thread name and the
 * delegate identity. The delegate is asked for its name once, in the constructor, and is otherwise
 * only stored on records; nothing in this class reads the queue back.
 */
package app.logging;

import org.slf4j.Logger;
import F7.e_2;

import org.slf4j.helpers.c_2;
import org.slf4j.helpers.h_2;

import java.util.Queue;

public class QueuedLogger
    implements Logger {

    /* package */ h_2 delegate;
    /* package */ String name;
    /* package */ Queue<LogRecord> events;

    public QueuedLogger (
        h_2 delegate,
        Queue<LogRecord> events
    ) {

        // Set up.
        this.delegate = delegate;
        // The name is cached here and reused by getName and by every record, so the delegate is
        // never asked again; a null delegate makes this line throw NullPointerException.
        this.name = delegate.getName ();
        // The queue is kept by reference, so the caller sees each record as it is appended; if a
        // capacity-bounded queue is full, Queue.add throws IllegalStateException out of the
        // logging call.
        this.events = events;
    }

    /**
     * Records a log event.
     * @param level level.
     * @param marker marker.
     * @param description description.
     * @param argArray arguments.
     * @param throwable throwable.
     */
    private void addRecord (
        LogLevel level, e_2 marker, String description, Object[] argArray,
        Throwable throwable
    ) {

        // Create event.
        LogRecord event = new LogRecord ();

        // Set up.
        event.setTimestamp (System.currentTimeMillis ());
        event.setLevel (level);
        event.setLogger (this.delegate);
        event.setLoggerName (this.name);
        event.setMarker (marker);
        event.setMessage (description);
        // Read at call time, so the record names the thread that logged, not the thread that later
        // reads the queue.
        event.setThreadName (Thread.currentThread ().getName ());
        event.setArguments (argArray);
        event.setThrowable (throwable);

        // Add.
        this.events.add (event);
    }


    /**
     * Records an event with two arguments; a trailing throwable is recorded as such.
     */
    private void recordTwoArgs (
        LogLevel level, e_2 marker, String description, Object argOne, Object argTwo
    ) {

        // Check.
        if (argTwo instanceof Throwable) {
            // A Throwable in the second slot is split off as the record's throwable and left out
            // of the arguments: g("x {}", 5, ex) stores arguments [5] with throwable ex.
            this.addRecord (
                level, marker, description, new Object [] { argOne }, (Throwable) argTwo);
        } else {
            // Otherwise both values are kept in order with no throwable, so p("a {} {}", 1, 2)
            // stores [1, 2]; a null second value is kept as null.
            this.addRecord (
                level, marker, description, new Object [] { argOne, argTwo }, null);
        }
    }

    /**
     * Records an event with arguments.
     * @param level level.
     * @param marker marker.
     * @param description description.
     * @param arguments arguments.
     */
    private void recordArgs (
        LogLevel level, e_2 marker, String description, Object[] arguments
    ) {

        // Check for throwable.
        Throwable throwable = c_2.i (arguments);

        // A non-null result from c_2.i becomes the throwable, and the array returned by c_2.q
        // replaces the caller's arguments on the record.
        if (throwable != null) {
            this.addRecord (
                level, marker, description, c_2.q (arguments),
                throwable);
        } else {
            // With no throwable found, the caller's varargs array itself is stored, so later
            // writes into that array show up in the record.
            this.addRecord (
                level, marker, description, arguments, null);
        }
    }

    /**
     * Records an event with exception.
     * @param level level.
     * @param marker marker.
     * @param description description.
     * @param throwable throwable.
     */
    private void recordException (
        LogLevel level, e_2 marker, String description, Throwable throwable
    ) {

        // Add.
        this.addRecord (level, marker, description, null, throwable);
    }

    /**
     * Records an event with a single args.
     * @param level event level.
     * @param marker marker.
     * @param description description.
     * @param arg one argument.
     */
    private void recordOneArg (
        LogLevel level, e_2 marker, String description, Object arg
    ) {

        // Add.
        this.addRecord (
            level, marker, description, new Object [] { arg }, null);
    }

    /**
     * INFO with one argument; unlike the two-argument and varargs paths, a Throwable passed as arg
     * stays in the arguments and the record's throwable is null. b, k and l do the same at WARN,
     * DEBUG and ERROR.
     */
    @Override
    public void a (
        String description,
        Object arg
    ) {
        this.recordOneArg (
            LogLevel.INFO, null, description, arg);
    }

    @Override
    public void b (
        String description,
        Object arg
    ) {
        this.recordOneArg (
            LogLevel.WARN, null, description, arg);
    }

    @Override
    public void c (
        String description,
        Object argOne,
        Object argTwo
    ) {
        this.recordTwoArgs (
            LogLevel.DEBUG, null, description, argOne, argTwo);
    }

    @Override
    public void e (
        String description,
        Throwable throwable
    ) {
        this.recordException (
            LogLevel.ERROR, null, description, throwable);
    }

    @Override
    public void error (
        String description
    ) {
        // A message-only call reuses recordException with a null throwable, so both the arguments
        // and the throwable of the record are null; h, info and warn do the same at DEBUG, INFO
        // and WARN.
        this.recordException (
            LogLevel.ERROR, null, description, null);
    }

    @Override
    public void f (
        String description,
        Object... args
    ) {
        this.recordArgs (
            LogLevel.WARN, null, description, args);
    }

    @Override
    public void g (
        String description,
        Object argOne,
        Object argTwo
    ) {
        this.recordTwoArgs (
            LogLevel.WARN, null, description, argOne, argTwo);
    }

    @Override
    public String getName () {
        return this.name;
    }

    @Override
    public void h (
        String description
    ) {
        this.recordException (
            LogLevel.DEBUG, null, description, null);
    }

    @Override
    public void i (
        String description,
        Object argOne,
        Object argTwo
    ) {
        this.recordTwoArgs (
            LogLevel.ERROR, null, description, argOne, argTwo);
    }

    @Override
    public void info (
        String description
    ) {
        this.recordException (
            LogLevel.INFO, null, description, null);
    }


    @Override
    public void j (
        String description,
        Object... args
    ) {
        this.recordArgs (
            LogLevel.ERROR, null, description, args);
    }

    @Override
    public void k (
        String description,
        Object arg
    ) {
        this.recordOneArg (
            LogLevel.DEBUG, null, description, arg);
    }

    @Override
    public void l (
        String description,
        Object arg
    ) {
        this.recordOneArg (
            LogLevel.ERROR, null, description, arg);
    }

    @Override
    public void m (
        String description,
        Object... args
    ) {
        this.recordArgs (
            LogLevel.DEBUG, null, description, args);
    }

    @Override
    public void n (
        String description,
        Throwable throwable
    ) {
        this.recordException (
            LogLevel.WARN, null, description, throwable);
    }

    @Override
    public void o (
        String description,
        Throwable throwable
    ) {
        this.recordException (
            LogLevel.DEBUG, null, description, throwable);
    }

    @Override
    public void p (
        String description,
        Object argOne,
        Object argTwo
    ) {
        this.recordTwoArgs (
            LogLevel.INFO, null, description, argOne, argTwo);
    }

    @Override
    public void warn (
        String description
    ) {
        this.recordException (
            LogLevel.WARN, null, description, null);
    }

}
