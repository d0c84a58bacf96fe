package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Custom relativelayout to make a square view.
 * This layout has no method or parameters, just use it like a normal relativelayout.
 */
public class SquareLayRelativeLayout extends RelativeLayout {


    public SquareLayRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int wMeasureSpec, int hMeasureSpec) {
        // The parent measures first, so the measured width is known before height is set.
        super.onMeasure(wMeasureSpec, hMeasureSpec);
        int width = getMeasuredWidth();

        // Set the height/width
        setMeasuredDimension(width, width);
    }
}
