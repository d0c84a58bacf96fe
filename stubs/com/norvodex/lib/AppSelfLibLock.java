// Stand-in for the AppSelfLibLock class of the rate-prompt library (not part of this tree and not
// served by a registry). This build never shows the rate prompt: the show method answers false, so
// callers go on as when no prompt is due.
package com.norvodex.lib;

import android.app.Activity;

public class AppSelfLibLock {

    /** Whether the rate screen has finished; no rate screen ever runs here, so it stays true. */
    public static volatile boolean isStopped = true;

    private AppSelfLibLock() {
    }

    /**
     * Would show the rate screen and answer true if it did; this build never shows it and answers
     * false.
     */
    public static boolean showRateActivityNewStyleHighScore(Activity activity, int minScore, String feedbackEmail, String appName) {
        return false;
    }
}
