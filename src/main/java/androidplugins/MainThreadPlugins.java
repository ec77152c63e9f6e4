/*
 * Passes the main-thread scheduler through an optional, replaceable handler.
 * initMainThreadScheduler builds the default from a Callable, and onMainThreadScheduler passes a
 * scheduler to the handler stored by setMainThreadSchedulerHandler, or returns it unchanged when
 * none is set.
 */
package androidplugins;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

/**
 * Hook for the main-thread scheduler of app.scheduler.AndroidSchedulers. A handler set with
 * {@link #setMainThreadSchedulerHandler} replaces the scheduler (tests can run main-thread work
 * elsewhere).
 */
public final class MainThreadPlugins {

    /**
     * Volatile, so a handler set on one thread is seen by the next lookup on any other thread;
     * null means no override.
     */
    private static volatile io.reactivex.functions.Function<Scheduler, Scheduler> onMainThreadHandler;

    private MainThreadPlugins() {
    }

    public static Scheduler initMainThreadScheduler(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        try {
            Scheduler result = scheduler.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable ex) {
            // Exceptions.propagate rethrows runtime exceptions and errors as they are, including
            // the null-result one above, and wraps checked ones from call() in a RuntimeException.
            throw Exceptions.propagate(ex);
        }
    }

    public static void setMainThreadSchedulerHandler(io.reactivex.functions.Function<Scheduler, Scheduler> handler) {
        onMainThreadHandler = handler;
    }

    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Read once into a local, so a concurrent reset to null between the check and the call
        // cannot lead to a NullPointerException.
        io.reactivex.functions.Function<Scheduler, Scheduler> handler = onMainThreadHandler;
        if (handler == null) {
            return scheduler;
        }
        try {
            return handler.apply(scheduler);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }
}
