/*
 * Keeps all of the parent's scanning and display behavior and only inflates the lanscape layout
 * resource into itself; that layout must supply every view id the parent constructor looks up.
 */
package com.norvodex.lock.themes.custom.fingerprint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import norvodex.patternlock.lockthemes.applock.R;

public class FingerPrintViewWithIndicatorLanscapeApp extends FingerPrintViewWithIndicatorApp {

    public FingerPrintViewWithIndicatorLanscapeApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint_lock_lanscape, this);
    }
}
