/*
 * Accessibility service whose event and interrupt callbacks have empty bodies, so it does nothing
 * with what it receives.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class AppCheckWithAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
