// Stand-in for the Firebase JobDispatcher library (not served by a registry): schedules Jobs with the
// platform JobScheduler. The job id is the tag's hash code, the tag is kept in the JobInfo extras,
// and the app's JobService subclass (a platform JobService) is the component that runs it. The
// service must be declared in the manifest with android.permission.BIND_JOB_SERVICE.
package com.firebase.jobdispatcher;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PersistableBundle;

public class FirebaseJobDispatcher {

    /**
     * Only these two results exist in this stub, and schedule never reports anything else. The
     * library's schedule can also return codes for a missing driver, an unsupported trigger and a
     * bad service.
     */
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_UNKNOWN_ERROR = 1;

    private final Context context;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.context = driver.context;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job; returns SCHEDULE_RESULT_SUCCESS or SCHEDULE_RESULT_UNKNOWN_ERROR. */
    public int schedule(Job job) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return SCHEDULE_RESULT_UNKNOWN_ERROR;
        }
        int jobId = job.tag.hashCode();
        if (!job.replaceCurrent) {
            for (JobInfo pending : scheduler.getAllPendingJobs()) {
                if (pending.getId() == jobId) {
                    return SCHEDULE_RESULT_SUCCESS;
                }
            }
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString(JobParameters.EXTRA_TAG, job.tag);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, job.service))
                .setExtras(extras);
        if (job.recurring) {
            builder.setPeriodic(Math.max(job.trigger.windowEnd, 1) * 1000L);
        } else {
            builder.setMinimumLatency(job.trigger.windowStart * 1000L)
                    .setOverrideDeadline(job.trigger.windowEnd * 1000L);
        }
        if (job.retryStrategy != null) {
            builder.setBackoffCriteria(job.retryStrategy.initialBackoffSeconds * 1000L,
                    job.retryStrategy.backoffPolicy);
        }
        // A persisted job needs RECEIVE_BOOT_COMPLETED; without it the job lasts until the next boot.
        if (job.lifetime == Lifetime.FOREVER
                && context.checkCallingOrSelfPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED)
                == PackageManager.PERMISSION_GRANTED) {
            builder.setPersisted(true);
        }
        return scheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS
                ? SCHEDULE_RESULT_SUCCESS : SCHEDULE_RESULT_UNKNOWN_ERROR;
    }
}
