/*
 * Adds nothing to BaseActivityApp; onCreate only calls through, so every lock and receiver rule is
 * inherited unchanged.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

import android.os.Bundle;

public class AppBaseMediaActivity extends BaseActivityApp {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
