// Stand-in for the Firebase JobDispatcher library (not served by a registry): how long a scheduled
// job lasts.
package com.firebase.jobdispatcher;

/**
 * The library's other constant, UNTIL_NEXT_BOOT, is absent.
 */
public final class Lifetime {

    /** The job survives a reboot (a persisted JobInfo when the app holds RECEIVE_BOOT_COMPLETED). */
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
