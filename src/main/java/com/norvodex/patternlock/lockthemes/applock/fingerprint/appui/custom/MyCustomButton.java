/*
 * A compound button that inflates layout_custom_button into itself. The constructor reads two
 * custom attributes, btnIcon for the container background and btnText for the label, and applies
 * whichever were given. setText changes the label later, and setEnabled fades the whole view when
 * it is disabled.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvodex.patternlock.lockthemes.applock.R;

public class MyCustomButton extends RelativeLayout {

    public TextView tvCustomButtonContent;
    public String mTitleText;
    public int mDrawableId;
    public View layoutContainer;

    public MyCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index order matters: btnIcon is at 0 and btnText at 1, matching getResourceId(0) and
        // getString(1) below.
        int[] attrsArray = new int[]{
                R.attr.btnIcon,
                R.attr.btnText,
        };
        TypedArray ta = getContext().obtainStyledAttributes(attrs, attrsArray, 0, 0);
        try {
            // The value -1 means no icon was given and is checked before setting the background.
            mDrawableId = ta.getResourceId(0, -1);
            mTitleText = ta.getString(1);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            ta.recycle();
        }

        // inflate view
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_button, this);

        // init view
        tvCustomButtonContent = findViewById(R.id.tv_custom_button_content);
        // Both lookups need the inflate above to have run.
        layoutContainer = findViewById(R.id.layout_custom_button_container);

        // set background for layout container
        if (mDrawableId != -1)
            layoutContainer.setBackgroundResource(mDrawableId);

        // set text for tv title
        if (mTitleText != null) {
            tvCustomButtonContent.setText(mTitleText);
        }

    }

    public void setText(String text) {
        tvCustomButtonContent.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        final float alpha;
        if (enabled) {
            alpha = 1.0f;
        } else {
            // Disabled views look disabled, duh.
            alpha = 0.3f;
        }
        // Alpha applies to the whole layout and its children, giving 1.0 when enabled and 0.3 when
        // disabled.
        setAlpha(alpha);

    }
}
