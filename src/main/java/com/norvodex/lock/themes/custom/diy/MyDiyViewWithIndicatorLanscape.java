/*
 * Landscape variant whose only change is inflating the small landscape layout. It runs from the
 * base constructor, so that layout needs the same view ids.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import norvodex.patternlock.lockthemes.applock.R;

public class MyDiyViewWithIndicatorLanscape extends MyDiyViewWithIndicator {

    public MyDiyViewWithIndicatorLanscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_diy_view_with_indicator_small_lanscape,
                this);
    }

}
