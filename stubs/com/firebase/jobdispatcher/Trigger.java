// Stand-in for the Firebase JobDispatcher library (not served by a registry): when a job may run.
package com.firebase.jobdispatcher;

/**
 * The library's Trigger.NOW and content-uri triggers are absent; only execution windows exist.
 */
public final class Trigger {

    final int windowStart;
    final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    /**
     * The job runs between windowStart and windowEnd seconds from now; a recurring job repeats
     * every windowEnd seconds (the platform raises short periods to its minimum, 15 minutes on
     * Android 7.0 and later).
     */
    public static Trigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("bad execution window: " + windowStart + ".." + windowEnd);
        }
        return new Trigger(windowStart, windowEnd);
    }
}
