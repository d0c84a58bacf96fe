/*
 * Interface constants holding the default SMS, dialer and gallery packages, each resolved through
 * PatternLockUtils.getDefaultPackage from a matching intent. As interface fields they are static
 * final and computed once, when the interface is first initialized. They are not recomputed if the
 * defaults change later.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data;

import android.content.Intent;

import com.andrognito.patternlockview.utils.PatternLockUtils;

public interface MyPriorityPackageApps {
    String sms = MyPriorityPackageApps.defaultSmsPackage();
    String call = PatternLockUtils.getDefaultPackage(new Intent(Intent.ACTION_DIAL));
    String gallery = MyPriorityPackageApps.defaultGalleryPackage();

    /**
     * Resolves the handler of a main-action intent with the MMS/SMS directory MIME type.
     */
    static String defaultSmsPackage() {
        Intent sendIntent = new Intent(Intent.ACTION_MAIN);
        sendIntent.setType("vnd.android-dir/mms-sms");
        return PatternLockUtils.getDefaultPackage(sendIntent);
    }

    static String defaultGalleryPackage(){
        // Resolves the handler for viewing an image directory MIME type.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android.cursor.dir/image");
        return PatternLockUtils.getDefaultPackage(intent);
    }

}
