/*
 * Compound lock-screen view that inflates a pattern grid, a locked-app icon and a fingerprint hint
 * into itself. Theme and password-listener calls are forwarded to the PatternLockView. Subclasses
 * change only the layout by overriding inflateLayout. The constructor calls inflateLayout before
 * it looks up the three child views, so any layout it returns must contain the same ids.
 */
package com.norvodex.lock.themes.custom.pattern;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;

import norvodex.patternlock.lockthemes.applock.R;

public class PatternViewWithIndicatorApp extends RelativeLayout {

    public PatternLockView patternLockView;
    public boolean isAlwaysHideIconAndBtnForgotPass = false;
    public ImageView iconAppLocked;
    public TextView fingerGuideText;
    public CheckAuthUnlockListenerApp mOnCheckAuthenUnlockListener;

    public PatternViewWithIndicatorApp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflateLayout();
        patternLockView = view.findViewById(R.id.pv_pattern_view);
        iconAppLocked = view.findViewById(R.id.imv_app_locked);
        fingerGuideText = view.findViewById(R.id.tv_guide_finger_print);
        // INVISIBLE rather than GONE keeps the hint's space, so the layout doesn't shift when
        // fingerprint use is off.
        if (!PatternLockUtils.isEnableUseFingerPrint(getContext())) {
            fingerGuideText.setVisibility(View.INVISIBLE);
        }
    }


    public View inflateLayout() {
        // With attachToRoot true, the inflated children are added to this view and the returned
        // view is this one, so the constructor's lookups search these children.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_pattern_with_indicator, this, true);
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        isAlwaysHideIconAndBtnForgotPass = alwaysHideIconAndBtnForgotPass;
        // Only hides: passing false records the flag but leaves the icon's visibility as it is.
        if (alwaysHideIconAndBtnForgotPass && iconAppLocked != null) {
            iconAppLocked.setVisibility(View.INVISIBLE);
        }
    }

    public void setFingerGuideVisible(boolean visible) {
        fingerGuideText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIconAppLocked(Drawable drawable) {
        iconAppLocked.setImageDrawable(drawable);
    }

    /**
     * Only stores the listener; unlike setOnPasswordListener, it is not passed on to the pattern
     * view here.
     */
    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp listener) {
        mOnCheckAuthenUnlockListener = listener;
    }

    public void setOnPasswordListener(OnPasswordListenerApp listener) {
        patternLockView.setOnPasswordListener(listener);
    }

    public void setTheme(AppPatternTheme theme) {
        patternLockView.setTheme(theme);
    }

    public View getIconAppLocked() {
        return iconAppLocked;
    }
}
