/*
 * A text view that joins a PasscodeViewApp as one of its listeners and rewrites its own text as a
 * row of dots each time the pad reports a new entry length. setupWithPassCodeView must run before
 * input arrives, because the count of empty dots comes from the pad's max length.
 * setIsSettingUpPassword and setTheme only change how later updates look.
 */
package com.norvodex.lock.themes.custom.passcode;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;

/**
 * Status line of a passcode pad: shows the text it is given until digits are typed, then one
 * filled dot per digit entered, followed by an empty dot for each digit still missing when the
 * pad's length is fixed. While a passcode is being set up only the filled dots are shown.
 */
public class MyPasscodeStatusView extends AppCompatTextView implements OnPasswordListenerApp {
    /**
     * When true, onPasswordInput never pads with empty dots, so only the digits already typed
     * appear.
     */
    public boolean isSettingUpPassword = false;
    /**
     * Null until setupWithPassCodeView runs; while null, no empty dots are drawn.
     */
    public PasscodeViewApp mPasscodeView;
    public AppPasscodeTheme mTheme;

    public MyPasscodeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSettingUpPassword(boolean isSettingUpPassword) {
        this.isSettingUpPassword = isSettingUpPassword;
    }

    public void setupWithPassCodeView(PasscodeViewApp passcodeView) {
        this.mPasscodeView = passcodeView;
        // Registering means every input on the passcode pad also updates the dots.
        passcodeView.passwordListeners.add(this);
    }

    /**
     * Takes the theme's text colour when it can be read.
     */
    public void setTheme(AppPasscodeTheme theme) {
        this.mTheme = theme;
        // A null Resources means the theme package is not installed, and the current text colour
        // is kept.
        if (theme != null && PasscodeViewApp.getThemeResources(getContext(), theme) != null) {
            Integer textColor = PasscodeViewApp.getThemeTextColor(
                    PasscodeViewApp.getThemeResources(getContext(), theme), theme);
            if (textColor != null) {
                setTextColor(textColor);
            }
        }
    }

    @Override
    public void onPasswordStart() {
    }

    @Override
    public void onPasswordInput(int passwordLength) {
        int total = passwordLength;
        // Example: max length 6 with 2 digits typed gives total 6 and the text "● ● ○ ○ ○ ○"; with
        // max length 0 only the 2 filled dots show. At length 0, as after cancel, a fixed-length
        // pad shows only empty dots and a free-length pad gets empty text.
        if (!isSettingUpPassword && mPasscodeView != null && mPasscodeView.getMaxLength() > passwordLength) {
            total = mPasscodeView.getMaxLength();
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < total; i++) {
            if (i > 0) {
                dots.append(' ');
            }
            // Positions below passwordLength get the filled dot and the rest the empty one, with a
            // single space between dots.
            dots.append(i < passwordLength ? '\u25CF' : '\u25CB');
        }
        setText(dots.toString());
    }

    @Override
    public void onPasswordDetected(String password) {
    }
}
