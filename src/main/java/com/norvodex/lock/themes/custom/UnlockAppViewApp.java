/*
 * A lock-screen view that shows one of three unlock modes (pattern, passcode or DIY), chosen from
 * the stored theme type, and can show a fingerprint view in their place. It compares entered
 * passwords with the saved one. The constructor runs init(), which inflates the layout and applies
 * any pending theme choice. It falls back to the default theme when the selected theme package is
 * not installed or loading fails, then registers this view as the listener of each child view.
 * Password results and fingerprint callbacks are passed to a CheckAuthUnlockListenerApp, and
 * failures count toward an optional selfie capture. The fingerprint listeners are held statically
 * by FingerPrintViewWithIndicatorApp, so onDetachedFromWindow removes this view's entries from
 * those shared lists.
 */
package com.norvodex.lock.themes.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyResourceThemeHelper;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.diy.MyDiyViewWithIndicator;
import com.norvodex.lock.themes.custom.fingerprint.FingerPrintViewWithIndicatorApp;
import com.norvodex.lock.themes.custom.passcode.AppPasscodeViewWithIndicator;
import com.norvodex.lock.themes.custom.pattern.PatternViewWithIndicatorApp;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.SelfieLockHelper;
import com.utility.DebugLog;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * T is the theme entity type that getCurrentTheme casts to. The show methods cast currentTheme
 * again to the DIY, passcode or pattern theme class, so the stored theme must match mThemStyle or
 * a ClassCastException follows.
 */
public class UnlockAppViewApp<T extends AppBaseTheme> extends RelativeLayout implements OnPasswordListenerApp, FingerPrintViewWithIndicatorApp.ItfFingerPrintListener {

    /**
     * Counts wrong passwords and fingerprint failures. Only a matching password in
     * onPasswordDetected sets it back to 0, so the count carries across retries until a correct
     * entry.
     */
    public int incorrectPasswordInputCount = 0;
    /**
     * inflateUnlockView attaches the layout to this view, so this holds the view itself and
     * lookups through it search this view's children.
     */
    public View mViewContainerRoot;
    /**
     * Set by loadDataToUnLockView and read by every show method to style the child views and pick
     * the background.
     */
    public T currentTheme;
    // 0: pattern, 1: passcode, 2: diy
    public int mThemStyle;
    public FingerPrintViewWithIndicatorApp mFingerPrintWithIndicator = null;
    /**
     * Consecutive fingerprint mismatches, raised only for status 456 in onAuthFingerPrintFailed.
     * It is reset to 0 on success, on a correct password, when scanning starts or stops, and when
     * the cap of 5 is reached.
     */
    public int mMaxTimeTryAuthFingerPrint = 0;
    public boolean isDisableActionOpenAndForgotPass;
    public AppPasscodeViewWithIndicator mPasscodeViewWithIndicator;
    public PatternViewWithIndicatorApp mPatternViewWithIndicator;
    public MyDiyViewWithIndicator mDiyViewWithIndicator;
    public CheckAuthUnlockListenerApp mOnCheckAuthenUnlockListener;
    public View mImgBackground;
    public Animation animShake;
    /**
     * Inflated from a ViewStub the first time a selfie is due, and then reused.
     */
    public SurfaceView mSurrfaceView;
    public OnSelfieCaptureRequest mOnSelfieCaptureRequest;

    /**
     * The layout is built inside the constructor, so the child views exist as soon as the view is
     * created from XML.
     */
    public UnlockAppViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
// load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, new int[]{R.attr.giftMarginTop}, 0, 0);

        try {
// load the styles
            float giftMarginTop = typedArray.getDimension(0, 0);
        } finally {
            // Recycling sits in finally so the TypedArray is released even if reading the
            // dimension throws.
            typedArray.recycle();
        }
        init();
    }

    private MyResourceThemeHelper getResourceThemeHelper() {
        return MyResourceThemeHelper.getInstance();
    }

    /**
     * The animation is loaded once and cached, so repeated shakes reuse the same Animation object.
     */
    public Animation getAnimShake() {
        if (animShake == null) {
            animShake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        }
        return animShake;
    }

    /**
     * Looks up the selected theme package's passcode themes for style 1 and its pattern themes for
     * any other style, picks the stored index, and loads that entry's background from the package.
     * An index beyond the list throws. When this runs during init, that exception is caught and
     * the default theme is applied instead.
     */
    public Drawable getBkgApkThemeApplied() {
        if (mThemStyle == 1) {
            AppPasscodeTheme obj = getResourceThemeHelper().getAllPasscodeThemesInApk(getContext(), getThemeModules().getApkThemeSelected(getContext())).get(getThemeModules().getThemeIndexSelected(getContext()));
            return getThemeModules().getDrawableFromApkTheme(getContext(), obj.appThemeId, obj.imgBgId);
        } else {
            AppPatternTheme obj = getResourceThemeHelper().getAllPatternThemesInApk(getContext(), getThemeModules().getApkThemeSelected(getContext())).get(getThemeModules().getThemeIndexSelected(getContext()));
            return getThemeModules().getDrawableFromApkTheme(getContext(), obj.appThemeId, obj.imgBgId);
        }
    }

    public T getCurrentTheme() {
        // An unchecked cast: the caller's T is trusted to match whatever theme the helper returns.
        return (T) AppThemeHelper.getInstance(getContext()).getCurrentTheme(getContext());
    }

    public int getCurrentTypeTheme() {
        return getThemeModules().getCurrentTypeTheme(getContext());
    }

    /**
     * Checks the visible views in the order pattern, passcode, fingerprint. The DIY view is not
     * consulted, so with DIY showing, or with none visible, the pattern view is returned.
     */
    public View getIconAppLocked() {
        if (mPatternViewWithIndicator != null && mPatternViewWithIndicator.getVisibility() == VISIBLE) {
            return mPatternViewWithIndicator.getIconAppLocked();
        } else if (mPasscodeViewWithIndicator != null && mPasscodeViewWithIndicator.getVisibility() == VISIBLE) {
            return mPasscodeViewWithIndicator.getIconAppLocked();
        } else if (mFingerPrintWithIndicator != null && mFingerPrintWithIndicator.getVisibility() == VISIBLE) {
            return mFingerPrintWithIndicator.getIconAppLocked();
        }

        return mPatternViewWithIndicator.getIconAppLocked();
    }

    public ArrayList<String> getListPhotosDiy() {
        return AppThemeHelper.getInstance(getContext()).getListPhotosDiy(getContext());
    }

    public String getSavedPassword() {
        return getThemeModules().getLockedPassword(getContext());
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    @Override
    public void onPasswordStart() {

    }

    /**
     * The counter rises on every call, but a capture starts only when the preference is on
     * (default false) and the count has reached the configured threshold (default 3). For example,
     * with defaults and capture enabled, the third wrong entry and every later one qualify until a
     * correct password resets the count.
     */
    public void handleCaptureSelfieOnPasswordNotCorrect() {
        incorrectPasswordInputCount++;
        Context context = getContext();
        if (PreferencesThemeHelperLock.getInstance(context).prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false)
                && incorrectPasswordInputCount >= PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3)) {
            if (mOnSelfieCaptureRequest != null) {
                // The SurfaceView is needed before the capture task starts, so its stub is
                // inflated once here on first use.
                if (mSurrfaceView == null) {
                    ViewStub viewStubSurfaceView = findViewById(R.id.view_stub_surface);
                    mSurrfaceView = (SurfaceView) viewStubSurfaceView.inflate();
                }
                // Assumes the request object is a SelfieLockHelper.CaptureRequestHandler; any
                // other OnSelfieCaptureRequest type throws ClassCastException.
                Context requestContext = ((SelfieLockHelper.CaptureRequestHandler) mOnSelfieCaptureRequest).mContext;
                long currentTimeMillis = System.currentTimeMillis();
                // take at most one selfie every 2 seconds
                if (currentTimeMillis - LockToastUtils.timeTake > 2000) {
                    // The shared timestamp is stamped before the task starts, so any other call
                    // within the next 2 seconds, from this or another instance, is skipped.
                    LockToastUtils.timeTake = currentTimeMillis;
                    if (mSurrfaceView != null) {
                        mSurrfaceView.setVisibility(VISIBLE);
                    }
                    // The task receives the context held by the request handler, not this view's
                    // context, plus the surface the capture needs.
                    new SelfieLockHelper.TakeCaptureTask(requestContext, null, mSurrfaceView).execute();
                }
            }
        }
    }

    /**
     * Shakes the locked-app icon after a wrong password, on the UI thread. With no icon to shake
     * (a DIY view has none and the pattern view was never inflated) nothing is animated.
     */
    public void handerIfPasswordNotCorrect() {
        // Posting queues the shake on this view's message queue, so it runs after any pending
        // layout and can be called from a callback thread.
        post(new Runnable() {
            @Override
            public void run() {
                // getIconAppLocked can return null, or throw if no pattern view exists, so any
                // failure is only logged.
                try {
                    getIconAppLocked().startAnimation(getAnimShake());
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }
        });
    }

    @Override
    public void onPasswordInput(int passwordLenght) {

    }

    public final void handleForShowFingerView() {
        // show the fingerprint view in place of the other unlock views when it is enabled
        if (PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme.getBoolean("SHOW_FINGER_PRINT_VIEW_ON_UNLOCK_SCREEN", true) && isEnableUseFingerPrint()) {
            if (mFingerPrintWithIndicator == null) {
                // init looks the view up only when fingerprint was usable at that moment, so it is
                // looked up here if still missing.
                mFingerPrintWithIndicator = mViewContainerRoot.findViewById(R.id.finger_print_view);
            }
            if (mFingerPrintWithIndicator != null) {
                mFingerPrintWithIndicator.setVisibility(VISIBLE);
            }
            startAuthIfEnableFinger();
            // The other unlock views are hidden after scanning starts, leaving the fingerprint
            // view as the only one shown.
            AppLockThemeUtils.setVisibility(GONE, mPasscodeViewWithIndicator, mPatternViewWithIndicator, mDiyViewWithIndicator);
        } else {
            if (mFingerPrintWithIndicator != null) {
                mFingerPrintWithIndicator.setVisibility(GONE);
                mFingerPrintWithIndicator.startAuthFinger();
            }
        }
    }

    public final void init() {
        // Everything below depends on this root, so inflation must come first.
        mViewContainerRoot = inflateUnlockView();

        // These lookups can return null while a mode's view is still a ViewStub. The show methods
        // inflate the stub when the field is null.
        mImgBackground = mViewContainerRoot.findViewById(R.id.img_background);
        mPatternViewWithIndicator = mViewContainerRoot.findViewById(R.id.pv_pattern_view_full);
        mPasscodeViewWithIndicator = mViewContainerRoot.findViewById(R.id.pv_passcode_view);
        mDiyViewWithIndicator = mViewContainerRoot.findViewById(R.id.pv_diy_view);

        if (isEnableUseFingerPrint() && mFingerPrintWithIndicator == null) {
            mFingerPrintWithIndicator = mViewContainerRoot.findViewById(R.id.finger_print_view);
        }
        FrameLayout layoutAdsContainer = mViewContainerRoot.findViewById(R.id.layout_ads_container);
        // This first read of the style is only compared against the pending choice below.
        mThemStyle = getCurrentTypeTheme();

        // select theme in future
        String apkThemeNameMaybeSelectInFuture = getThemeModules().getApkThemeMaybeSelectInFuture(getContext());
        // A pending theme is applied only when its style equals the current one, is pattern (0) or
        // passcode (1), and its package is installed. The pending name is cleared afterward
        // whether or not it was applied, so each choice is considered once.
        if (!apkThemeNameMaybeSelectInFuture.isEmpty()) {
            int themeIndexMaybeSelectInFuture = getThemeModules().getThemeIndexMaybeSelectInFuture(getContext());
            int themeStyleMaybeSelectInFuture = getThemeModules().getThemeStyleMaybeSelectInFuture(getContext());
            if (themeStyleMaybeSelectInFuture == mThemStyle && (themeStyleMaybeSelectInFuture == 1
                    || themeStyleMaybeSelectInFuture == 0)
                    && AppLockThemeUtils.isAppInstalled(getContext(), apkThemeNameMaybeSelectInFuture)) {
                getThemeModules().setUseThemeDefaults(getContext(), false);
                getThemeModules().saveApkThemeSelected(getContext(), apkThemeNameMaybeSelectInFuture);
                getThemeModules().saveThemeIndexSelected(getContext(), themeIndexMaybeSelectInFuture);
                getThemeModules().setCurrentTypeTheme(getContext(), themeStyleMaybeSelectInFuture);
            }
            getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
        }

        // Read again because the pending choice above may have changed the stored type.
        mThemStyle = getCurrentTypeTheme();

        // if not installed apk theme module, reset theme default
        if ((mThemStyle == 1 || mThemStyle == 0)
                && !isUseThemeDefaults()
                && !AppLockThemeUtils.isAppInstalled(getContext(), getThemeModules().getApkThemeSelected(getContext()))) {
            resetToThemeDefault();
        }

        // If loading throws, for example on a missing theme entry, the default theme is saved and
        // loading runs once more. A second failure propagates out of the constructor.
        try {
            loadDataToUnLockView();
        } catch (Exception e) {
            resetToThemeDefault();
            loadDataToUnLockView();
        }

        // Each child view that already exists reports pattern, passcode and DIY input back to this
        // view's onPassword callbacks.
        if (mPatternViewWithIndicator != null) {
            mPatternViewWithIndicator.setOnPasswordListener(this);
        }
        if (mPasscodeViewWithIndicator != null) {
            mPasscodeViewWithIndicator.setOnPasswordListener(this);
        }
        if (mDiyViewWithIndicator != null) {
            mDiyViewWithIndicator.setOnPasswordListener(this);
        }
        // The fingerprint listener setter is static, so this view replaces whichever view
        // registered before it.
        if (mFingerPrintWithIndicator != null) FingerPrintViewWithIndicatorApp.setItfFingerPrintListener(this);

        // Runs last, so the fingerprint view can hide the mode view that loadDataToUnLockView has
        // just shown.
        handleForShowFingerView();
    }

    public boolean isEnableUseFingerPrint() {
        // Both conditions must hold: the device reports fingerprint ready for use, and the app's
        // own fingerprint setting is on.
        return MyThemeAndroidUtils.myFingerPrintStatus(getContext()) == MyFingerPrintStatus.READY_FOR_USE && MyThemeModules.getInstance().isEnableUseFingerPrint(getContext());
    }

    public boolean isUseThemeDefaults() {
        return getThemeModules().isUseThemeDefaults(getContext());
    }

    public final void loadDataToUnLockView() {
        // The theme must be loaded before showUnLockViewMatchStyleTheme, because the show methods
        // cast and apply it.
        currentTheme = getCurrentTheme();
        showUnLockViewMatchStyleTheme();
        int textColor = ContextCompat.getColor(getContext(), currentTheme.textColor);
    }

    public View inflateUnlockView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, the layout's children are added to this view, and the returned
        // view is this view rather than the layout's top element.
        View inflateUnlock = inflater.inflate(R.layout.layout_view_unlock_app_2_old, this, true);
        return inflateUnlock;
    }

    /**
     * Only status 456 advances the mismatch count. For example, with the count at 4, a 456 raises
     * it to 5, which switches back to the other unlock view, stops scanning, resets the count to 0
     * and shows a centred toast. The outer check handles a count that is already 5 on entry.
     */
    @Override
    public void onAuthFingerPrintFailed(int authStatus, String msg) {
        if (mFingerPrintWithIndicator != null) {
            if (mMaxTimeTryAuthFingerPrint >= 5) {
                mFingerPrintWithIndicator.backToOtherAuthenUnlock();
                mFingerPrintWithIndicator.stopAuthFinger();
                mMaxTimeTryAuthFingerPrint = 0;
                Toast.makeText(getContext(), R.string.exccess_tim_try_finger, Toast.LENGTH_LONG).show();
            } else {
                if (authStatus == 456) {
                    PatternLockUtils.showToast(getContext(), R.string.finger_not_match);
                    mMaxTimeTryAuthFingerPrint++;
                    DebugLog.loge("mMaxTimeTryAuthFingerPrint: " + mMaxTimeTryAuthFingerPrint);
                    if (mMaxTimeTryAuthFingerPrint >= 5) {
                        mFingerPrintWithIndicator.backToOtherAuthenUnlock();
                        mFingerPrintWithIndicator.stopAuthFinger();
                        mMaxTimeTryAuthFingerPrint = 0;
                        Context context = getContext();
                        if (context != null) {
                            try {
                                Toast toast = Toast.makeText(context, R.string.exccess_tim_try_finger, Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 230);
                                toast.show();
                            } catch (Exception e) {
                                DebugLog.loge(e);
                            }
                        }
                    }
                } else if (authStatus == 566) {
                    // nothing to show for this status
                } else if (authStatus == 843) {
                    if (mOnCheckAuthenUnlockListener != null) {
                        // Status 843 reports a wrong attempt to the listener, with the try-again
                        // text as the message.
                        mOnCheckAuthenUnlockListener.onPasswordNotCorrect(getContext().getString(R.string.please_try_again));
                    }
                }
                // Every failure that does not hit the cap, whatever its status, also counts toward
                // the selfie capture.
                handleCaptureSelfieOnPasswordNotCorrect();
            }
        }
    }

    @Override
    public void onAuthFingerPrintSuccess() {
        // Scanning is stopped before the listener is told of success, so a late fingerprint event
        // does not follow the unlock.
        stopAuthIfEnableFinger();
        if (mOnCheckAuthenUnlockListener != null) {
            mOnCheckAuthenUnlockListener.onAuthenSuccess();
        }
        mMaxTimeTryAuthFingerPrint = 0;
    }

    @Override
    public void onBackToOtherUnLock() {
        // Shows the mode's view again, then sets the fingerprint view's status text to name the
        // method: DIY for 2, passcode for 1, otherwise pattern.
        showUnLockViewMatchStyleTheme();
        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.setStatusAuthenText(mThemStyle == 2 ? getContext().getString(R.string.please_use_diy_to_unlock) : mThemStyle == 1 ? getContext().getString(R.string.please_use_passcode_to_unlock) : getContext().getString(R.string.please_use_pattern_to_unlock));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLog.logd("UnlockAppView - onDetachedFromWindow");
        // The listener lists are static and outlive this view, so both this view and its password
        // listener are removed on detach.
        FingerPrintViewWithIndicatorApp.sItfFingerPrintListenerList.remove(this);
        if (mOnCheckAuthenUnlockListener != null) {
            FingerPrintViewWithIndicatorApp.sCheckAuthUnlockListenerList.remove(mOnCheckAuthenUnlockListener);
        }
        if (mFingerPrintWithIndicator != null) {
            DebugLog.loge("\n" + "isScanningHashCode: " + FingerPrintViewWithIndicatorApp.isScanningHashCode + "\n" + "hashCode: " + mFingerPrintWithIndicator.hashCode());
            // Scanning stops only if this instance's fingerprint view is the one recorded as
            // scanning, so detaching one lock view does not stop another view's scan.
            if (FingerPrintViewWithIndicatorApp.isScanningHashCode == mFingerPrintWithIndicator.hashCode()) {
                mFingerPrintWithIndicator.stopAuthFinger();
            }
        }
    }

    @Override
    public void onPasswordDetected(String password) {
        // A match notifies the listener first, then clears both failure counters and the entered
        // input. A mismatch notifies with an empty message, clears the input so a new attempt can
        // start, and counts toward the selfie capture.
        if (password.equals(getSavedPassword())) {
            if (mOnCheckAuthenUnlockListener != null) {
                mOnCheckAuthenUnlockListener.onPasswordConfirmed(password);
            }
            mMaxTimeTryAuthFingerPrint = 0;
            incorrectPasswordInputCount = 0;
            reset();
        } else {
            if (mOnCheckAuthenUnlockListener != null) {
                mOnCheckAuthenUnlockListener.onPasswordNotCorrect("");
            }
            reset();
            handleCaptureSelfieOnPasswordNotCorrect();
        }
    }

    public final void reset() {
        // Expects the view for the current style to exist, which the show call made during init
        // provides. Any style other than 0 or 1 resets the DIY view.
        if (mThemStyle == 0) {
            mPatternViewWithIndicator.patternLockView.resetPattern();
        } else if (mThemStyle == 1) {
            mPasscodeViewWithIndicator.reset();
        } else {
            mDiyViewWithIndicator.reset();
        }
    }

    public final void resetToThemeDefault() {
        // Switches to the built-in themes at index 0 and clears the selected package name. This
        // also stops init from checking installation again, because that check applies only when
        // defaults are off.
        getThemeModules().setUseThemeDefaults(getContext(), true);
        getThemeModules().setIndexUseThemeDefaults(getContext(), 0);
        getThemeModules().saveApkThemeSelected(getContext(), "");
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHide) {
        if (mPatternViewWithIndicator != null) {
            mPatternViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
        }
        if (mPasscodeViewWithIndicator != null) {
            mPasscodeViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
        }
        if (mDiyViewWithIndicator != null) {
            mDiyViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
        }
        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
        }
    }

    public void setFingerGuideVisible(boolean visible) {
        // Shows the view for the current style and then sets its guide. When visible is true,
        // handleForShowFingerView may then replace that view with the fingerprint view.
        DebugLog.loge("setFingerGuideVisible: " + visible);
        if (mThemStyle == 0) {
            showPatternView();
            mPatternViewWithIndicator.setFingerGuideVisible(visible);
        } else if (mThemStyle == 1) {
            showPasscodeView();
            mPasscodeViewWithIndicator.setFingerGuideVisible(visible);
        } else {
            showDiyView();
            mDiyViewWithIndicator.setFingerGuideVisible(visible);
        }
        if (visible) {
            handleForShowFingerView();
        }
    }

    /**
     * Only the pattern, passcode and fingerprint views that already exist receive the icon.
     */
    public void setIconAppLocked(Drawable iconAppLocked) {
        if (mPatternViewWithIndicator != null) {
            mPatternViewWithIndicator.setIconAppLocked(iconAppLocked);
        }
        if (mPasscodeViewWithIndicator != null) {
            mPasscodeViewWithIndicator.setIconAppLocked(iconAppLocked);
        }
        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.setIconLocked(iconAppLocked);
        }
    }

    public void setOnAdsCloseListener(OnAdsCloseListener onAdsCloseListener) {
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
    }

    /**
     * The listener is handed to the static fingerprint setter and to one mode view. The DIY view
     * is used for style 2 and the passcode view for style 1 when each exists. Every other case
     * goes to the pattern view.
     */
    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp checkAuthenUnlockListener) {
        mOnCheckAuthenUnlockListener = checkAuthenUnlockListener;
        FingerPrintViewWithIndicatorApp.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        if (mDiyViewWithIndicator != null && mThemStyle == 2) {
            mDiyViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        } else if (mPasscodeViewWithIndicator != null && mThemStyle == 1) {
            mPasscodeViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        } else {
            mPatternViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        }
    }

    public void setOnSelfieCaptureRequest(OnSelfieCaptureRequest onSelfieCaptureRequest) {
        this.mOnSelfieCaptureRequest = onSelfieCaptureRequest;
    }

    public void setTextBtnBackFingerPrintIfExist(String textButtonForgotPass) {
        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.setTextBtnBack(textButtonForgotPass);
        }
    }

    public void setTextBtnForgotPass(String textButtonForgotPass) {
        if (mThemStyle == 2) {
            mDiyViewWithIndicator.setTextBtnForgotPass(textButtonForgotPass);
        } else if (mThemStyle != 1) {
            if (mDiyViewWithIndicator != null) {
                mDiyViewWithIndicator.setTextBtnForgotPass(textButtonForgotPass);
            }
        }
    }

    public void setVisibilityPromotionAdsBtn(int visibility) {

    }

    public final void showDiyView() {
        if (mDiyViewWithIndicator == null) {
            ViewStub viewStubDiy = mViewContainerRoot.findViewById(R.id.view_stub_diy);
            // ViewStub.inflate replaces the stub with the inflated view, which is already visible,
            // so only later calls need to set visibility.
            mDiyViewWithIndicator = (MyDiyViewWithIndicator) viewStubDiy.inflate();
        } else {
            mDiyViewWithIndicator.setVisibility(VISIBLE);
        }
        mDiyViewWithIndicator.setTheme((AppDiyTheme) currentTheme);
        // The guide is turned on when fingerprint is enabled. It is never turned off here.
        if (PatternLockUtils.isEnableUseFingerPrint(getContext())) {
            mDiyViewWithIndicator.setFingerGuideVisible(true);
        }
        // The photo list is set before show(), so the DIY view shows the current images.
        mDiyViewWithIndicator.mListPhotos = getListPhotosDiy();
        mDiyViewWithIndicator.show();
        AppLockThemeUtils.setVisibility(GONE, mPasscodeViewWithIndicator, mPatternViewWithIndicator, mFingerPrintWithIndicator);
    }

    public void showPasscodeView() {
        if (mPasscodeViewWithIndicator == null) {
            ViewStub viewStubPasscode = mViewContainerRoot.findViewById(R.id.view_stub_passcode);
            mPasscodeViewWithIndicator = (AppPasscodeViewWithIndicator) viewStubPasscode.inflate();
        } else {
            mPasscodeViewWithIndicator.setVisibility(VISIBLE);
        }
        // The indicator length is the number of comma-separated parts in the saved password. For
        // example, "1,2,3,4" splits into 4 parts, giving 4 dots.
        mPasscodeViewWithIndicator.setPasswordLength(getSavedPassword().split(",").length);
        mPasscodeViewWithIndicator.setTheme((AppPasscodeTheme) currentTheme);
        AppLockThemeUtils.setVisibility(GONE, mPatternViewWithIndicator, mDiyViewWithIndicator, mFingerPrintWithIndicator);
    }

    public void showPatternView() {
        if (mPatternViewWithIndicator == null) {
            ViewStub viewStubPattern = mViewContainerRoot.findViewById(R.id.view_stub_pattern);
            mPatternViewWithIndicator = (PatternViewWithIndicatorApp) viewStubPattern.inflate();
        } else {
            mPatternViewWithIndicator.setVisibility(VISIBLE);
        }
        mPatternViewWithIndicator.setTheme((AppPatternTheme) currentTheme);
        // The pattern is drawn invisibly (stealth mode) unless the setting to show it while
        // drawing is on.
        mPatternViewWithIndicator.patternLockView.setInStealthMode(!getThemeModules().isPatternVisibleOnDrawing(getContext()));
        AppLockThemeUtils.setVisibility(GONE, mPasscodeViewWithIndicator, mDiyViewWithIndicator, mFingerPrintWithIndicator);
    }

    public final void showUnLockViewMatchStyleTheme() {
        // A DIY background always comes from the theme's own drawable resource. Pattern and
        // passcode use the resource only with default themes, and otherwise load the drawable from
        // the selected theme package.
        if (mThemStyle == 2) {
            showDiyView();
            AppLockThemeUtils.setBackground(mImgBackground, ContextCompat.getDrawable(getContext(), currentTheme.imgBgId));
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_diy));
        } else if (mThemStyle == 1) {
            showPasscodeView();
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_passcode));
        } else {
            showPatternView();
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_pattern));
        }

        if (mThemStyle == 0 || mThemStyle == 1) {
            if (isUseThemeDefaults()) {
                AppLockThemeUtils.setBackground(mImgBackground, ContextCompat.getDrawable(getContext(), currentTheme.imgBgId));
            } else {
                AppLockThemeUtils.setBackground(mImgBackground, getBkgApkThemeApplied());
            }
        }
    }

    public void startAuthIfEnableFinger() {
        // Registers this view again on the static listener slots, since another lock view may have
        // replaced them, then resets the mismatch count before scanning.
        FingerPrintViewWithIndicatorApp.setItfFingerPrintListener(this);
        FingerPrintViewWithIndicatorApp.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        if (mFingerPrintWithIndicator != null) {
            mMaxTimeTryAuthFingerPrint = 0;
            mFingerPrintWithIndicator.startAuthFinger();
        }
    }

    public void stopAuthIfEnableFinger() {
        if (mFingerPrintWithIndicator != null) mFingerPrintWithIndicator.stopAuthFinger();
        mMaxTimeTryAuthFingerPrint = 0; //số lần có thể fail của finger là 5
    }

    /**
     * The default method lets implementers leave the click unhandled.
     */
    public interface OnGiftClickListener {
        default void onGiftClick() {
        }
    }

    public interface OnAdsCloseListener {
    }

    /**
     * This interface declares no methods. handleCaptureSelfieOnPasswordNotCorrect reads a context
     * from it through a cast.
     */
    public interface OnSelfieCaptureRequest {
    }
}
