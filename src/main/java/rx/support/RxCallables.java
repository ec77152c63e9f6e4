package rx.support;

import hooks.SchedulerHooks;
import io.reactivex.t_2;

import java.util.concurrent.Callable;

import schedulers.ComputationScheduler;
import schedulers.ImmediateScheduler;
import schedulers.IoScheduler;
import schedulers.NewThreadScheduler;
import schedulers.SingleScheduler;

/**
 * Static scheduler accessors. Each getter passes a stored scheduler through its SchedulerHooks
 * callback before returning it.
 */
public final class RxCallables {
    static final t_2 computationScheduler;
    static final t_2 emptyCompletable;
    static final t_2 ioScheduler;
    static final t_2 newThreadScheduler;
    static final t_2 singleScheduler;

    static final class ComputationCallable implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            // Reading the holder field triggers that holder's class initialization, so the
            // scheduler is built only when this callable runs.
            return ComputationHolder.scheduler;
        }
    }

    // Holders create each scheduler lazily on first access.
    static final class ComputationHolder {
        static final t_2 scheduler = new ComputationScheduler();

        ComputationHolder() {
        }
    }

    static final class IoCallable implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final t_2 scheduler = new IoScheduler();

        IoHolder() {
        }
    }

    static final class NewThreadCallable implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    static final class NewThreadHolder {
        static final t_2 scheduler = new NewThreadScheduler();

        NewThreadHolder() {
        }
    }

    static final class SingleCallable implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class SingleHolder {
        static final t_2 scheduler = new SingleScheduler();

        SingleHolder() {
        }
    }

    /**
     * Every call goes through the hook again, so a hook can swap the returned scheduler at any
     * time.
     */
    public static t_2 getComputationScheduler() {
        return SchedulerHooks.onComputationScheduler(ioScheduler);
    }

    public static t_2 getIoScheduler() {
        return SchedulerHooks.onIoScheduler(singleScheduler);
    }

    public static t_2 getSingleScheduler() {
        return SchedulerHooks.onSingleScheduler(newThreadScheduler);
    }

    public static t_2 getEmptyCompletable() {
        return emptyCompletable;
    }

    static {
        // The init hooks receive callables rather than schedulers, so when each scheduler is
        // built, if at all, depends on the hook.
        computationScheduler = SchedulerHooks.initComputationScheduler(new ComputationCallable());
        ioScheduler = SchedulerHooks.initIoScheduler(new IoCallable());
        singleScheduler = SchedulerHooks.initSingleScheduler(new SingleCallable());
        // This field gets the ImmediateScheduler instance directly, without any init hook.
        emptyCompletable = ImmediateScheduler.instance();
        newThreadScheduler = SchedulerHooks.initNewThreadScheduler(new NewThreadCallable());
    }
}
