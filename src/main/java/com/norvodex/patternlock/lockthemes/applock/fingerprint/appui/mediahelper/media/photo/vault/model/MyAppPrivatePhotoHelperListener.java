/*
 * Listener for a private-photo loading task; it keeps the helper that owns the task and is
 * attached when the presenter starts a private-photo load.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetPhotoInDeviceTaskLock;

public class MyAppPrivatePhotoHelperListener implements GetPhotoInDeviceTaskLock.GetPhotoInDeviceListener {
    public final MyAppPrivatePhotoHelper helper;

    public MyAppPrivatePhotoHelperListener(MyAppPrivatePhotoHelper helper) {
        this.helper = helper;
    }
}
