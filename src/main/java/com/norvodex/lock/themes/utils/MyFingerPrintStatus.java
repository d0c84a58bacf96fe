/*
 * Three fingerprint readiness states returned by MyThemeAndroidUtils.myFingerPrintStatus.
 */
package com.norvodex.lock.themes.utils;

public enum MyFingerPrintStatus {
    NOT_SUPPORT, NOT_YET_READY, READY_FOR_USE
}
