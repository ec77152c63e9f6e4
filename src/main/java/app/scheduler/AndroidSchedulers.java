/*
 * Provides one RxJava scheduler that posts work to the Android main looper, passing it through the
 * MainThreadPlugins hooks both when it is first built and on every lookup. The holder class defers
 * creating the Handler-backed scheduler until the callable given to the init hook is invoked.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import androidplugins.MainThreadPlugins;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

/**
 * Schedulers for Android operations.
 */
public final class AndroidSchedulers {
    private static final Scheduler MAIN_SCHEDULER = MainThreadPlugins
            .initMainThreadScheduler(new Callable<Scheduler>() {
                @Override public Scheduler call() throws Exception {
                    return MainThreadHolder.INSTANCE;
                }
            });

    /**
     * A {@link Scheduler} which executes actions on the Android UI thread.
     */
    public static Scheduler getMainThreadScheduler() {
        // Each call routes the stored scheduler through the plugin hook, which may return another
        // scheduler.
        return MainThreadPlugins.onMainThreadScheduler(MAIN_SCHEDULER);
    }

    private static final class MainThreadHolder {
        static final Scheduler INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
