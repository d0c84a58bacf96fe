/*
 * Combines a MyDiyView, an IndicatorViewApp, a title, a fingerprint hint and a forgot-password
 * button into one lock screen. The constructor inflates the layout through the overridable
 * inflateLayout and looks up the children; show() must follow to resolve the theme, link the
 * indicator to the grid and build the grid. Taps flow from the DIY view to its listeners: the
 * indicator, plus any added through setOnPasswordListener, in the order they were added. The
 * forgot-password button forwards to the CheckAuthUnlockListenerApp, and reset() clears the
 * entered taps and the dot colors.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.IndicatorViewApp;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class MyDiyViewWithIndicator extends RelativeLayout {

    public MyDiyView mDiyView;
    public IndicatorViewApp mIndicator;
    public View viewContainer;
    public TextView mTvState, tvFingerGuide;
    public Button btnForgotPass;
    public AppDiyTheme mTheme;
    public boolean isAlwaysHideIconAndBtnForgotPass = false;
    public void setBackground(Drawable background) {
        AppLockThemeUtils.setBackground(viewContainer, background);
    }

    public void setBackgroundTheme(AppDiyTheme theme) {
        if (theme != null) {
            // imgBgId is a drawable resource id; a null theme leaves the background unchanged.
            setBackground(getResources().getDrawable(theme.imgBgId));
        }
    }

    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_diy_view_with_indicator_small,
                this);
    }

    public MyDiyViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Subclasses choose the layout here, and every variant must provide the ids looked up
        // below.
        View root = inflateLayout();

        mDiyView = (MyDiyView) root.findViewById(R.id.diy_view);
        mIndicator = (IndicatorViewApp) root.findViewById(R.id.password_indicator);
        viewContainer = root.findViewById(R.id.view_container);
        mTvState = root.findViewById(R.id.tv_diy_view_with_indicator_title);
        tvFingerGuide = root.findViewById(R.id.tv_guide_finger_print);
        // INVISIBLE keeps the hint's space in the layout while hiding it.
        if (!PatternLockUtils.isEnableUseFingerPrint(getContext())) {
            tvFingerGuide.setVisibility(INVISIBLE);
        }
        // Inflating with a parent returns that parent, so root is this view and both lookup styles
        // search the same tree.
        btnForgotPass = (Button) findViewById(R.id.btn_forgot_pass);
        btnForgotPass.setPaintFlags(btnForgotPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (mOnCheckAuthenUnlockListener != null) {
                    mOnCheckAuthenUnlockListener.forgotPassword();
                }
            }
        });

        mIndicator.setDeleteButtonVisible(true);
    }

    private ArrayList<String> getPathPhotos() {
        return mListPhotos;
    }

    public void setTextBtnForgotPass(String text) {
        btnForgotPass.setText(text);
    }

    public void setFingerGuideVisible(boolean isshow) {
        tvFingerGuide.setVisibility(isshow ? VISIBLE : INVISIBLE);
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean isAlwaysHide) {
        isAlwaysHideIconAndBtnForgotPass = isAlwaysHide;
        // Only hides; passing false does not show the button again.
        if(isAlwaysHide) {
            if(btnForgotPass != null) {
                btnForgotPass.setVisibility(INVISIBLE);
            }
        }
    }

    public CheckAuthUnlockListenerApp mOnCheckAuthenUnlockListener;

    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp l) {
        // Holds a single listener; a later call replaces it.
        this.mOnCheckAuthenUnlockListener = l;
    }

    public void setText(String text) {
        mTvState.setText(text);

    }

    public ArrayList<String> mListPhotos;

    public void setOnPasswordListener(OnPasswordListenerApp l) {
        // Each call appends another listener to the grid's list without removing earlier ones.
        mDiyView.passwordListeners.add(l);
    }

    public void setTheme(AppDiyTheme theme) {
        this.mTheme = theme;
    }

    /**
     * Clears the taps entered so far and turns the indicator dots back to normal.
     */
    public void reset() {
        mDiyView.mPasswordInput.clear();
        mIndicator.reset();
    }

    public void show() {
        if (mTheme == null) {
            mTheme = AppThemeHelper.getInstance(getContext()).getDiyThemeSelect(getContext());
        }
        // Setting the indicator theme also resets the dots to the theme's normal color.
        mIndicator.setTheme(mTheme);
        // Registers the indicator on each call, so calling show() twice duplicates its callbacks.
        mIndicator.setupWithDiyView(mDiyView);

        // Without photos the grid falls back to the theme's drawables.
        if (mListPhotos != null) {
            mDiyView.setListPhotos(getPathPhotos());
        }

        // Passing the resolved theme stops MyDiyView from looking up its own.
        mDiyView.setTheme(mTheme);
        mDiyView.show();
    }
}
