// Stand-in for the Firebase JobDispatcher library (not served by a registry): the parameters a
// JobService gets, wrapping the platform android.app.job.JobParameters.
package com.firebase.jobdispatcher;

/**
 * Only the tag is offered; the library's JobParameters also gives extras, trigger and more.
 */
public final class JobParameters {

    static final String EXTRA_TAG = "firebase_job_tag";

    final android.app.job.JobParameters platformParams;

    JobParameters(android.app.job.JobParameters platformParams) {
        this.platformParams = platformParams;
    }

    /** The tag the job was scheduled with. */
    public String getTag() {
        return platformParams.getExtras().getString(EXTRA_TAG);
    }
}
