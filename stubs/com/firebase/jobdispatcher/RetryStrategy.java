// Stand-in for the Firebase JobDispatcher library (not served by a registry): the back-off used when a
// job asks to be retried, mapped to JobInfo's back-off criteria.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

/**
 * Lacks the library's DEFAULT_EXPONENTIAL and maximum back-off; only DEFAULT_LINEAR exists.
 */
public final class RetryStrategy {

    /** Linear back-off starting at 30 seconds. */
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(JobInfo.BACKOFF_POLICY_LINEAR, 30);

    final int backoffPolicy;
    final int initialBackoffSeconds;

    private RetryStrategy(int backoffPolicy, int initialBackoffSeconds) {
        this.backoffPolicy = backoffPolicy;
        this.initialBackoffSeconds = initialBackoffSeconds;
    }
}
