package jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import app.context.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a scheduled job back while other work runs: cancel keeps the pending job, schedule puts
 * the same job back.
 */
public final class JobController {

    private static final Map<Integer, JobInfo> HELD = new HashMap<>();

    private JobController() {
    }

    public static synchronized void cancel(int jobId) {
        JobScheduler scheduler = scheduler();
        if (scheduler == null) {
            return;
        }
        JobInfo pending = scheduler.getPendingJob(jobId);
        if (pending != null) {
            HELD.put(jobId, pending);
        }
        scheduler.cancel(jobId);
    }

    /**
     * Schedules again the job that cancel held back; a job that was not pending stays unscheduled.
     */
    public static synchronized void schedule(int jobId) {
        JobInfo job = HELD.remove(jobId);
        JobScheduler scheduler = scheduler();
        if (job != null && scheduler != null) {
            scheduler.schedule(job);
        }
    }

    private static JobScheduler scheduler() {
        Context context = AppContext.getContext();
        return context != null ? (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE) : null;
    }
}
