/*
 * Holds one public, static, non-final int that any code in the process can read or overwrite.
 */
package com.norvodex.lib;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class AdsProcessLock {
    public static int Notification_ADS_ID = 6546;
}
