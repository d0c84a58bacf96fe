/*
 * Static helpers for the theme screens: vibrating, checking whether a package is installed,
 * testing lists, and setting the background or visibility of views while skipping null ones.
 */
package com.norvodex.lock.themes.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.util.List;

public class AppLockThemeUtils {


    /**
     * One shared instance that fades from full to half opacity. No duration is set here, so every
     * view that starts it shares the same animation object.
     */
    public static final AlphaAnimation ANIM_BTN_CLICKED = new AlphaAnimation(1.0f, 0.5f);

    /**
     * A null context does nothing.
     */
    public static void vibrate(Context mContext, long miliSeconds) {
        if (mContext != null) {
        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Android O and later get a one-shot VibrationEffect at amplitude 10. Older versions use
        // the duration-only vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE))
                    .vibrate(VibrationEffect.createOneShot(miliSeconds, 10));
        } else {
            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(miliSeconds);
        }
    }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A null or empty name returns false without asking the package manager.
            if (packageName != null && !packageName.isEmpty()) {
                // getApplicationInfo throws when the package is unknown, so reaching the next line
                // means it is installed.
                context.getPackageManager().getApplicationInfo(packageName, 0);
                return true;
            } else return false;
        } catch (Exception e) {
            // Any failure, including a missing package or a null context, counts as not installed.
            return false;
        }
    }



    public static <T> boolean isNotNullOrEmpty(List<T> list) {
        return list != null && !list.isEmpty();
    }

    public static void setBackground(View view, final Drawable drawable) {
        if (view != null) {
            // The background is set in a posted Runnable, so it is applied later on the view's UI
            // thread rather than during this call.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setBackground(drawable);
                }
            });

        }
    }

    public static void setVisibility(int visibility, View... views) {
        // Null entries in the varargs are skipped, and the rest all get the same visibility.
        for (View item : views) {
            if (item != null)
                item.setVisibility(visibility);
        }
    }

}
