/*
 * Compound view that inflates a passcode pad and a dot indicator into itself and links them, so
 * each digit typed on the pad shows as a dot. Callers set the passcode length and theme on both
 * parts through this view and register password listeners on the pad. reset clears both parts to
 * start a new entry. The locked-app icon and the fingerprint hint are plain child views that it
 * shows or hides.
 */
package com.norvodex.lock.themes.custom.passcode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.IndicatorViewApp;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Passcode pad with a dot indicator, a locked-app icon and a fingerprint hint, like the pattern and
 * DIY views beside it.
 */
public class AppPasscodeViewWithIndicator extends RelativeLayout {

    public PasscodeViewApp mPasscodeView;
    public IndicatorViewApp mIndicator;
    public ImageView iconAppLocked;
    public TextView fingerGuideText;
    public boolean isAlwaysHideIconAndBtnForgotPass = false;
    public CheckAuthUnlockListenerApp mOnCheckAuthenUnlockListener;

    public AppPasscodeViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view ids found below must exist in whichever layout inflateLayout returns.
        View view = inflateLayout();
        // inflate with this view as root and attachToRoot true returns this view itself, so the
        // lookups search the children just added.
        mPasscodeView = view.findViewById(R.id.passcode_view);
        mIndicator = view.findViewById(R.id.password_indicator);
        iconAppLocked = view.findViewById(R.id.imv_app_locked);
        fingerGuideText = view.findViewById(R.id.tv_guide_finger_print);
        // The hint is hidden once here when fingerprint cannot be used; setFingerGuideVisible can
        // show it again later without this check.
        if (!PatternLockUtils.isEnableUseFingerPrint(getContext())) {
            fingerGuideText.setVisibility(View.INVISIBLE);
        }
        // The pad has its own cancel key and the length is fixed, so the indicator shows dots only.
        mIndicator.setDeleteButtonVisible(false);
        mIndicator.setConfirmButtonVisible(false);
        mIndicator.setupWithPasscodeView(mPasscodeView);
    }

    public View inflateLayout() {
        // Public and non-final, and called from the constructor: an override runs before any
        // subclass fields are set, and its layout decides the whole view tree.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_with_indicator, this, true);
    }

    /**
     * Clears the digits entered so far and turns the indicator dots back to normal.
     */
    public void reset() {
        // Clears the pad's input first, then the dots, so both show nothing entered.
        mPasscodeView.passcodeInput.clear();
        mIndicator.reset();
    }

    /**
     * Number of digits of the saved passcode: the pad reports the passcode once that many are in,
     * and the indicator shows that many dots.
     */
    public void setPasswordLength(int length) {
        // Both parts must get the same value, or the number of dots would not match the number of
        // digits needed.
        mPasscodeView.setMaxLength(length);
        mIndicator.setLength(length);
    }

    public void setTheme(AppPasscodeTheme theme) {
        mPasscodeView.setTheme(theme);
        mIndicator.setTheme(theme);
    }

    /**
     * Passing false does not bring back an icon that was already hidden.
     */
    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        isAlwaysHideIconAndBtnForgotPass = alwaysHideIconAndBtnForgotPass;
        if (alwaysHideIconAndBtnForgotPass && iconAppLocked != null) {
            // INVISIBLE keeps the icon's space in the layout, so the views around it do not move.
            iconAppLocked.setVisibility(View.INVISIBLE);
        }
    }

    public void setFingerGuideVisible(boolean visible) {
        fingerGuideText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIconAppLocked(Drawable drawable) {
        iconAppLocked.setImageDrawable(drawable);
    }

    public View getIconAppLocked() {
        return iconAppLocked;
    }

    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp listener) {
        mOnCheckAuthenUnlockListener = listener;
    }

    /**
     * Adds a listener; earlier ones stay registered.
     */
    public void setOnPasswordListener(OnPasswordListenerApp listener) {
        mPasscodeView.passwordListeners.add(listener);
    }
}
