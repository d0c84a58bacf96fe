/*
 * onStartJob returns false because its restart check finishes before it returns. onStopJob returns
 * false, so a stopped job is not rescheduled.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import timber.log.Timber;

/**
 * MyJobService checks running AppLock service and restart it if killed
 */
public class MyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters job) {
        Timber.d("onStartJobH: ");
        if (!AppCheckServicesLock.isAmRunning(this)) {
            AppCheckServicesLock.startMy(getApplicationContext());
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
