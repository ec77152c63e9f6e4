/*
 * Supplies the app's RxJava schedulers. A static initializer builds the computation, io, single
 * and new-thread schedulers through RxJavaPlugins init hooks, each from a callable that reads a
 * holder class. The getters pass the stored scheduler through the matching RxJavaPlugins hook on
 * every call. The single-scheduler getter hands out the new-thread scheduler, and
 * getEmptyCompletable returns the trampoline scheduler with no hook applied.
 */
package rx.support;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;

public final class RxCallables {
    static final Scheduler computationScheduler;
    static final Scheduler emptyCompletable;
    static final Scheduler ioScheduler;
    static final Scheduler newThreadScheduler;
    static final Scheduler singleScheduler;

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    // Holders create each scheduler lazily on first access.
    static final class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();

        ComputationHolder() {
        }
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final Scheduler scheduler = new IoScheduler();

        IoHolder() {
        }
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    static final class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();

        NewThreadHolder() {
        }
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();

        SingleHolder() {
        }
    }

    public static Scheduler getComputationScheduler() {
        // The hook runs on each call, so a handler installed in RxJavaPlugins later still replaces
        // the scheduler returned here.
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    public static Scheduler getIoScheduler() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    /**
     * A new thread for each use: use cases block on work that they schedule here again
     * (VideosUseCase), which one shared thread would never run.
     */
    public static Scheduler getSingleScheduler() {
        return RxJavaPlugins.onSingleScheduler(newThreadScheduler);
    }

    public static Scheduler getEmptyCompletable() {
        // Trampoline scheduling runs work on the calling thread, queued behind work already
        // running there.
        return emptyCompletable;
    }

    static {
        // Each init call runs its callable unless an init handler was installed in RxJavaPlugins
        // before this class loaded, in which case the handler chooses the scheduler; these lines
        // do not depend on one another's order.
        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationCallable());
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoCallable());
        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleCallable());
        emptyCompletable = TrampolineScheduler.instance();
        newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());
    }
}
