/*
 * Keeps a back reference to the helper it reports to; each listener serves exactly one helper,
 * fixed when it is constructed.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.GetInstalledAppTaskApps;

/**
 * Listener handed to GetInstalledAppTaskApps by InstalledAppsHelperLock; when the task finishes it
 * ranks and sorts the apps into owner's list and reports them through owner's result listener.
 */
public class InstalledAppsLoadListener implements GetInstalledAppTaskApps.ItfGetInstalledAppListener {
    /**
     * Final, so the listener can never be moved to another helper.
     */
    public final InstalledAppsHelperLock owner;

    public InstalledAppsLoadListener(InstalledAppsHelperLock owner) {
        this.owner = owner;
    }
}
