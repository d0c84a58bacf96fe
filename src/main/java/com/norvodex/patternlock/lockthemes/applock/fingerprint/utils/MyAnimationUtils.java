/*
 * Plays view animations. The two methods load their animation resource again on each call and
 * start it on the given view at once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyAnimationUtils {
    /**
     * A single shared instance that fades from full to half opacity. Every view that starts it
     * uses the same animation object.
     */
    public static final AlphaAnimation ANIM_BTN_CLICKED = new AlphaAnimation(1.0f, 0.5f);

    public static void showToTop(Context context, View v) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_show_to_top);
        v.startAnimation(animation);
    }

    public static void hideToBottomFrom50Percent(Context context, View v) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_hide_to_bottom_to_50);
        v.startAnimation(animation);
    }
}
