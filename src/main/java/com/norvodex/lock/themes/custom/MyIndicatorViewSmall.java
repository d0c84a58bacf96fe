/*
 * Indicator variant that only swaps in the small layout; all behavior comes from IndicatorViewApp.
 */
package com.norvodex.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import norvodex.patternlock.lockthemes.applock.R;

public class MyIndicatorViewSmall extends IndicatorViewApp {
    public MyIndicatorViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_password_indicator_small, this);
    }
}
