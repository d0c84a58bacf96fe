/*
 * Landscape variant of UnlockAppViewApp whose only change is the layout inflated by
 * inflateUnlockView.
 */
package com.norvodex.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import norvodex.patternlock.lockthemes.applock.R;

public class MyUnlockAppViewLanscape extends UnlockAppViewApp {

    public MyUnlockAppViewLanscape(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public View inflateUnlockView() {
        // With attachToRoot true, inflate returns this view rather than the layout's top element.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_view_unlock_app_lanscape_old, this, true);
    }

}
