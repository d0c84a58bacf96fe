/*
 * Same indicator view as its parent with a landscape layout. The parent constructor calls this
 * override, so the landscape layout needs the same child ids.
 */
package com.norvodex.lock.themes.custom.pattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import norvodex.patternlock.lockthemes.applock.R;

public class PatternViewWithIndicatorLanscapeApp extends PatternViewWithIndicatorApp {

    public PatternViewWithIndicatorLanscapeApp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_pattern_with_indicator_lanscape, this, true);
    }
}
