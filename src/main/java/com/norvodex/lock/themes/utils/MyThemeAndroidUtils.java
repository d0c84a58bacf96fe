/*
 * Reports how ready fingerprint authentication is on the device, using FingerprintManager. The
 * result moves from NOT_SUPPORT to NOT_YET_READY when a sensor is present, and to READY_FOR_USE
 * once at least one fingerprint is enrolled.
 */
package com.norvodex.lock.themes.utils;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public class MyThemeAndroidUtils {

    public static MyFingerPrintStatus myFingerPrintStatus(Context context) {
        MyFingerPrintStatus result = MyFingerPrintStatus.NOT_SUPPORT;
        // FingerprintManager exists only from Android M, so older versions return NOT_SUPPORT
        // before the service lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return result;
            }

        FingerprintManager fingerprintManager;
        // A null service is handled below as NOT_SUPPORT, the same as missing hardware.
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // Check whether the device has a fingerprint sensor
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
            // Check whether at least one fingerprint is registered
            if (fingerprintManager.hasEnrolledFingerprints()) {
                result = MyFingerPrintStatus.READY_FOR_USE;
            } else result = MyFingerPrintStatus.NOT_YET_READY;
        } else result = MyFingerPrintStatus.NOT_SUPPORT;
        return result;

    }
}
