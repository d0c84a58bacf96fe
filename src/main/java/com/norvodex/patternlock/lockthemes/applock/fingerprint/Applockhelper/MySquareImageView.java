package com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that is always square, with each side taken from its measured width.
 */
public class MySquareImageView extends AppCompatImageView  {

    public MySquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width replaces the measured height, so 300 by 120 becomes 300 by 300,
        // whatever height the parent allowed.
        this.setMeasuredDimension(getMeasuredWidth(),getMeasuredWidth());
    }
}
