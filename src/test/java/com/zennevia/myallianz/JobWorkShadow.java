package com.zennevia.myallianz;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The device's job scheduler, as Robolectric gives it, which also keeps the work the app enqueues
 * for a job (Robolectric's keeps the job only): the system hands that work to the job's service
 * when it runs the job ({@link TestSession#runJob}). Registered for every test in
 * robolectric.properties.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobWorkShadow extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final Map<Integer, List<JobWorkItem>> enqueued = new HashMap<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (enqueued) {
            enqueued.computeIfAbsent(job.getId(), id -> new ArrayList<>()).add(work);
        }
        return super.enqueue(job, work);
    }

    /** The work enqueued for the job since it last ran, which the run takes. */
    static List<JobWorkItem> take(int jobId) {
        synchronized (enqueued) {
            List<JobWorkItem> work = enqueued.remove(jobId);
            return work != null ? work : new ArrayList<>();
        }
    }
}
