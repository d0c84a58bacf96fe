/*
 * Shows a row of up to twelve indicator dots that fill in as password digits are entered. It
 * registers itself as an OnPasswordListenerApp on a PasscodeViewApp or MyDiyView through
 * setupWithPasscodeView or setupWithDiyView. Each onPasswordInput colors the first `length` dots
 * active and the rest, up to mLength, normal. mLength sets how many dots are visible, and in setup
 * mode it follows the entered length. The confirm button forwards to the passcode view once four
 * or more digits exist, and the delete button clears the DIY view's input and resets the dots.
 */
package com.norvodex.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvodex.lock.themes.custom.diy.MyDiyView;
import com.norvodex.lock.themes.custom.passcode.PasscodeViewApp;
import com.norvodex.lock.themes.custom.view.ScaledImageViewApp;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class IndicatorViewApp extends RelativeLayout implements OnPasswordListenerApp {
    public String logTag = "IndicatorView";
    public boolean isSettingUpPassword = false;
    /**
     * Twelve slots parallel to imgIds; slot i holds the view found for imgIds[i], or null if the
     * layout lacks it.
     */
    public ScaledImageViewApp[] mImgIcons = new ScaledImageViewApp[12];
    public ScaledImageViewApp mImgConfirm;
    public ScaledImageViewApp mImgDelete;
    public AppBaseTheme mTheme;
    /**
     * Number of visible dots and upper bound of every coloring loop; starts at 4.
     */
    public int mLength = 4;

    public IndicatorViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before any lookup; subclasses override it to inflate another layout, and the
        // override runs before subclass field initializers.
        inflateView();
        mTheme = AppThemeHelper.getInstance(getContext()).getCurrentTheme(getContext());
        for (int i = 0; i < 12; i++) {
            // imgIds is already set here because field initializers run before the constructor
            // body.
            mImgIcons[i] = findViewById(imgIds[i]);
        }
        mImgConfirm = findViewById(R.id.img_indicator_confirm);
        // With the default mLength of 4, dots 4 to 11 start GONE.
        updateIconsVisibility();
        // Unlike the confirm button, this is used without a null check, so every layout must
        // contain img_indicator_delete.
        mImgDelete = (ScaledImageViewApp) findViewById(R.id.img_indicator_delete);
        if (mImgConfirm != null) {
            mImgConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPasscodeView != null) {
                        ArrayList<Integer> pressedPasscodes = mPasscodeView.passcodeInput;
                        // Fewer than four entered digits ignores the tap without notifying anyone.
                        if (pressedPasscodes.size() < 4)
                            return;
                        mPasscodeView.notifyOnPasswordDetected();
                    }
                }
            });
        }

        mImgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);
                // Input is cleared only for a linked DIY view; with just a passcode view the tap
                // only animates.
                if (mDiyView != null) {
                    mDiyView.mPasswordInput.clear();
                    reset();
                }
            }
        });
    }

    public void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_password_indicator, this);
    }

    public int[] imgIds = {R.id.img_item_indicator_0, R.id.img_item_indicator_1, R.id.img_item_indicator_2, R.id.img_item_indicator_3, R.id.img_item_indicator_4, R.id.img_item_indicator_5, R.id.img_item_indicator_6, R.id.img_item_indicator_7, R.id.img_item_indicator_8, R.id.img_item_indicator_9, R.id.img_item_indicator_10, R.id.img_item_indicator_11};

    public final void updateIconsVisibility() {
        try {
            for (int i = 0; i < 12; i++) {
                if (mImgIcons[i] != null) {
                    if (i < mLength) {
                        mImgIcons[i].setVisibility(VISIBLE);
                    } else {
                        mImgIcons[i].setVisibility(GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPasswordDetected(String password) {
    }

    @Override
    public void onPasswordInput(int length) {
        // In setup mode the dot count tracks the input, e.g. a sixth digit sets mLength to 6 and
        // shows six dots.
        if (isSettingUpPassword) {
            mLength = length;
            updateIconsVisibility();
        }
        int colorActive = mTheme.indicatorColorActive;
        int colorNormal = mTheme.indicatorColorNormal;
        // Example: length 2 with mLength 4 colors dots 0 and 1 active, then the next loop colors 2
        // and 3 normal; if length exceeds mLength, only mLength dots are colored.
        for (int i = 0; i < length && i < mLength; i++) {
            if (mImgIcons[i] != null) {
                // Theme color fields are resource ids, resolved to colors here.
                mImgIcons[i].setColorFilter(getResources().getColor(colorActive));
            }
        }

        for (int i = length; i < mLength; i++) {
            if (mImgIcons[i] != null) {
                mImgIcons[i].setColorFilter(getResources().getColor(colorNormal));
            }
        }
    }

    @Override
    public void onPasswordStart() {
    }

    public MyDiyView mDiyView;

    public PasscodeViewApp mPasscodeView;

    public void reset() {
        // Passing 12 covers every slot, but setColor still stops at mLength.
        setColor(mTheme.indicatorColorNormal, 12);
    }

    public final void setColor(int color, int length) {
        for (int i = 0; i < length && i < mLength; i++) {
            if (mImgIcons[i] != null) {
                mImgIcons[i].setColorFilter(getResources().getColor(color));
            }
        }
    }

    public void setIsSettingUpPassword(boolean isSettingUpPassword) {
        this.isSettingUpPassword = isSettingUpPassword;
    }

    public void setTheme(AppBaseTheme theme) {
        this.mTheme = theme;
        reset();
    }

    public void setDeleteButtonVisible(boolean isVisible) {
        mImgDelete.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setConfirmButtonVisible(boolean isVisible) {
        if (mImgConfirm != null) {
            mImgConfirm.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setupWithPasscodeView(PasscodeViewApp passcodeView) {
        this.mPasscodeView = passcodeView;
        // Each call adds another registration, so linking twice delivers every callback twice.
        passcodeView.passwordListeners.add(this);
    }

    public void setupWithDiyView(MyDiyView diyView) {
        this.mDiyView = diyView;
        diyView.passwordListeners.add(this);
    }

    public void setLength(int length) {
        mLength = length;
        // Recomputes visibility at once; colors are left as they were.
        updateIconsVisibility();
    }
}
