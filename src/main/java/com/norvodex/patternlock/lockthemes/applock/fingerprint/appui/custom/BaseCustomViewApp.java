/*
 * Base for custom RelativeLayouts: the constructor inflates the subclass's layout into this view,
 * binds it, then calls initAttributes and initViews. These hooks run inside the super constructor,
 * before subclass field initializers.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

public abstract class BaseCustomViewApp extends RelativeLayout {

    public BaseCustomViewApp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
        ButterKnife.bind(this, this);
        initAttributes(attrs);
        initViews();
    }

    public abstract int getLayoutResource();

    public void initAttributes(@Nullable AttributeSet attrs) {}

    public abstract void initViews();


}
