/*
 * Variant whose inflateLayout inflates the same small layout the base class uses, so it behaves
 * like MyDiyViewWithIndicator.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import norvodex.patternlock.lockthemes.applock.R;

public class MyDiyViewWithIndicatorSmall extends MyDiyViewWithIndicator {

    public MyDiyViewWithIndicatorSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_diy_view_with_indicator_small,
                this);
    }

}
