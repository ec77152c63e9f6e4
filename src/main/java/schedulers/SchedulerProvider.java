package schedulers;

import io.reactivex.Scheduler;

/**
 * Gives the scheduler that a use case runs its work on.
 */
public interface SchedulerProvider {

    Scheduler getScheduler();
}
