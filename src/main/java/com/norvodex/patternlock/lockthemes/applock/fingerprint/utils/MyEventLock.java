/*
 * Names the kinds of lock and media events that MessageEventLock carries.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

public enum MyEventLock {
    OFF_PREVENT_UNINSTALL_APP,
    LANGUAGE_CHANGED,
    APPS_LOCKED_CHANGED ,
    UNLOCK_MEDIA_SUCCESS,
    UNLOCK_MEDIA_FAILED,
    LOCK_MEDIA_SUCCESS,
    LOCK_MEDIA_FAILED,
}
