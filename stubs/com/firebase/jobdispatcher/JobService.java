// Stand-in for the Firebase JobDispatcher library (not served by a registry): the base class of the
// app's job services. It is itself a platform android.app.job.JobService, so the app's subclass is
// what the JobInfo names; the platform calls are handed on with the parameters wrapped.
package com.firebase.jobdispatcher;

/**
 * The library's JobService extends Service; here jobFinished takes only the platform's parameters.
 */
public abstract class JobService extends android.app.job.JobService {

    /** The job starts; return true if work goes on in the background. */
    public abstract boolean onStartJob(JobParameters job);

    /** The job was stopped early; return true to have it retried. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters(params));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters(params));
    }
}
