/*
 * Inflates ten digit keys plus cancel and confirm keys, keeps the typed digits in passcodeInput,
 * and sends each change to every registered OnPasswordListenerApp. The first digit brings
 * onPasswordStart, every digit onPasswordInput with the new length, and a finished entry
 * onPasswordDetected with the joined passcode. Within this class only the cancel key clears
 * passcodeInput, not a detection. setTheme and the static theme helpers, which
 * MyPasscodeStatusView also uses, read colours and key icons from this app's resources or from an
 * installed theme package.
 */
package com.norvodex.lock.themes.custom.passcode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Number pad: collects the tapped digits and reports the passcode as the digits joined by commas,
 * e.g. "1,2,3,4". With a max length set the passcode is reported when that many digits are in;
 * with max length 0 the user picks 4 to 12 digits and reports them with the confirm key.
 */
public class PasscodeViewApp extends RelativeLayout {
    /**
     * Bounds for a free-length entry (max length 0): confirm needs at least MIN_LENGTH digits, and
     * input stops at MAX_LENGTH.
     */
    public static final int MIN_LENGTH = 4;
    public static final int MAX_LENGTH = 12;

    /**
     * Every notification loops over a copy of this list, so a listener may add or remove itself
     * during a callback without a ConcurrentModificationException.
     */
    public ArrayList<OnPasswordListenerApp> passwordListeners = new ArrayList<>();
    /**
     * Digits 0-9 in tap order; its size is the length that listeners are told.
     */
    public ArrayList<Integer> passcodeInput = new ArrayList<>();
    public AppPasscodeTheme mTheme;
    /**
     * 0 means free length; a positive value makes the pad report as soon as that many digits are
     * in.
     */
    public int mMaxLength = 0;
    /**
     * Index i holds the key for digit i, filled from keyIds in the constructor.
     */
    public TextView[] mKeys = new TextView[10];
    public TextView mKeyCancel;
    public TextView mKeyConfirm;
    public OnClickCancelListener mOnClickCancelListener;
    /**
     * Order matters: the position of an id is both the digit its key enters and the index into the
     * theme's icon arrays.
     */
    public int[] keyIds = {R.id.tv_passcode_key_0,
            R.id.tv_passcode_key_1,
            R.id.tv_passcode_key_2,
            R.id.tv_passcode_key_3,
            R.id.tv_passcode_key_4,
            R.id.tv_passcode_key_5,
            R.id.tv_passcode_key_6,
            R.id.tv_passcode_key_7,
            R.id.tv_passcode_key_8,
            R.id.tv_passcode_key_9};

    public PasscodeViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_view, this);
        for (int i = 0; i < keyIds.length; i++) {
            // Copied into a final local so each click listener keeps its own digit instead of the
            // loop variable.
            final int digit = i;
            mKeys[i] = findViewById(keyIds[i]);
            mKeys[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);
                    onDigitPressed(digit);
                }
            });
        }
        mKeyCancel = findViewById(R.id.tv_passcode_key_cancel);
        mKeyCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);
                // Cancel drops the whole entry, then tells the listeners the length is back to 0.
                passcodeInput.clear();
                // Listeners get length 0 first, so indicators reset, and then the optional cancel
                // listener runs.
                for (OnPasswordListenerApp listener : new ArrayList<>(passwordListeners)) {
                    listener.onPasswordInput(0);
                }
                if (mOnClickCancelListener != null) {
                    mOnClickCancelListener.onClickCancel();
                }
            }
        });
        mKeyConfirm = findViewById(R.id.tv_passcode_key_confirm);
        mKeyConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);
                // Shorter entries than four digits are ignored, like the indicator's confirm.
                if (passcodeInput.size() >= MIN_LENGTH) {
                    notifyOnPasswordDetected();
                }
            }
        });
        // INVISIBLE rather than GONE, so the hidden confirm key still takes its place in the
        // layout until setConfirmButtonVisible(true).
        setConfirmButtonVisible(false);
    }

    public final void onDigitPressed(int digit) {
        // A full entry waits for the listener to clear it; no digit is added past the limit.
        int limit = mMaxLength > 0 ? mMaxLength : MAX_LENGTH;
        // Example: with max length 4 and four digits in, a fifth tap returns here and does nothing
        // until the entry is cleared; with max length 0 the cap is 12.
        if (passcodeInput.size() >= limit) {
            return;
        }
        // onPasswordStart fires only for the first digit of an entry, before that digit's length
        // is reported.
        if (passcodeInput.isEmpty()) {
            for (OnPasswordListenerApp listener : new ArrayList<>(passwordListeners)) {
                listener.onPasswordStart();
            }
        }
        passcodeInput.add(digit);
        for (OnPasswordListenerApp listener : new ArrayList<>(passwordListeners)) {
            listener.onPasswordInput(passcodeInput.size());
        }
        // Detection comes after the length update, so listeners draw the last dot before the
        // passcode arrives. Free-length entries skip this and wait for the confirm key.
        if (mMaxLength > 0 && passcodeInput.size() == mMaxLength) {
            notifyOnPasswordDetected();
        }
    }

    /**
     * Reports the entered digits joined by commas, e.g. "1,2,3,4".
     */
    public void notifyOnPasswordDetected() {
        // Each Integer is joined through its toString, so a four-digit entry becomes a
        // seven-character string such as "0,5,0,9".
        String password = TextUtils.join(",", passcodeInput);
        for (OnPasswordListenerApp listener : new ArrayList<>(passwordListeners)) {
            listener.onPasswordDetected(password);
        }
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    /**
     * 0 lets the user choose the length and finish with the confirm key.
     */
    public void setMaxLength(int maxLength) {
        // A negative value acts like 0 in onDigitPressed. Changing the value does not touch digits
        // already typed.
        mMaxLength = maxLength;
    }

    public void setConfirmButtonVisible(boolean isVisible) {
        mKeyConfirm.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setOnClickCancelListener(OnClickCancelListener listener) {
        mOnClickCancelListener = listener;
    }

    /**
     * Keys with a theme icon show it (the active icon while pressed) in place of their text; keys
     * without one stay text in the theme's text colour. Themes from a theme package hold that
     * package's resource ids.
     */
    public void setTheme(AppPasscodeTheme theme) {
        // The theme is stored even when it is null or its resources cannot be read; in those cases
        // the keys keep their current look.
        mTheme = theme;
        if (theme == null) {
            return;
        }
        Resources res = getThemeResources(getContext(), theme);
        if (res == null) {
            return;
        }
        Integer textColor = getThemeTextColor(res, theme);
        // Slots 0-9 are the digit keys and slot 10 is cancel, matching the 11-entry icon arrays;
        // confirm gets only the text colour, below.
        for (int i = 0; i < 11; i++) {
            TextView key = i < 10 ? mKeys[i] : mKeyCancel;
            if (textColor != null) {
                key.setTextColor(textColor);
            }
            // A key without an icon keeps its text and its current background.
            Drawable icon = loadDrawable(res, theme.imgIconIds, i);
            if (icon != null) {
                StateListDrawable states = new StateListDrawable();
                Drawable active = loadDrawable(res, theme.imgActiveIconIds, i);
                if (active != null) {
                    // The pressed state goes in before the empty state set, because
                    // StateListDrawable picks the first state that matches and the empty set
                    // matches every state.
                    states.addState(new int[]{android.R.attr.state_pressed}, active);
                }
                states.addState(new int[]{}, icon);
                key.setBackground(states);
                // The text is cleared so only the icon shows on the key.
                key.setText("");
            }
        }
        if (textColor != null) {
            mKeyConfirm.setTextColor(textColor);
        }
    }

    /**
     * The resources the theme's ids belong to, or null when its theme package is not installed.
     */
    public static Resources getThemeResources(Context context, AppPasscodeTheme theme) {
        // An empty id, or this app's own package name, means the ids belong to this app's
        // resources.
        if (theme.appThemeId != null && !theme.appThemeId.isEmpty()
                && !theme.appThemeId.equals(context.getPackageName())) {
            try {
                // The other package's Resources are needed because its ids only resolve there; a
                // missing package gives null, and the callers then leave the look unchanged.
                return context.getPackageManager().getResourcesForApplication(theme.appThemeId);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return context.getResources();
    }

    /**
     * The theme's text colour: a colour resource, or in a theme package a string holding a colour
     * such as "#FFFFFF". Null when it cannot be read.
     */
    public static Integer getThemeTextColor(Resources res, AppPasscodeTheme theme) {
        try {
            // getResourceTypeName throws for an unknown id, and the catch turns that into null.
            if ("string".equals(res.getResourceTypeName(theme.textColor))) {
                // A malformed colour string makes parseColor throw IllegalArgumentException, which
                // also ends as null.
                return Color.parseColor(res.getString(theme.textColor).trim());
            }
            return ResourcesCompat.getColor(res, theme.textColor, null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable loadDrawable(Resources res, int[] ids, int index) {
        // Null covers a missing array, an index past its end, and a 0 id, which marks a slot with
        // no icon.
        if (ids == null || index >= ids.length || ids[index] == 0) {
            return null;
        }
        try {
            return ResourcesCompat.getDrawable(res, ids[index], null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public interface OnClickCancelListener {
        void onClickCancel();
    }
}
