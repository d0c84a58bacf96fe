/*
 * Adapts LockViewService for a phone-call lock screen. After the parent builds the popup,
 * setupPopupViews hides the open-app-lock button and disables the unlock view's open and
 * forgot-password actions. onDestroy puts both changes back before the parent's teardown.
 * getAppIcon takes the icon from PatternLockUtils.getAppPhoneInfo and falls back to the parent's
 * lookup. displayOverdraw shows the popup in a full-screen window that can appear over the
 * keyguard.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.utility.DebugLog;

import timber.log.Timber;

import unnamed.Utils2;

public class LockViewPhoneCallService extends LockViewService {
    public String TAG = getClass().getSimpleName();

    /**
     * The parent setup runs first so that openAppLockButton and unlockAppView exist. Any exception
     * here, such as a null view, is only printed.
     */
    @Override // com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService
    public void setupPopupViews() {
        super.setupPopupViews();
        try {
            this.openAppLockButton.setVisibility(View.INVISIBLE);
            this.unlockAppView.isDisableActionOpenAndForgotPass = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.loge(this.TAG + " - onCreate");
    }

    @Override // android.app.Service
    public void onDestroy() {
        DebugLog.loge(this.TAG + " - onDestroy");
        // The restore happens only when unlockAppView exists, and it also re-shows the open-lock
        // and promotion buttons.
        UnlockAppViewApp unlockAppView = this.unlockAppView;
        if (unlockAppView != null) {
            unlockAppView.isDisableActionOpenAndForgotPass = false;
            this.unlockAppView.setVisibilityPromotionAdsBtn(View.VISIBLE);
            this.openAppLockButton.setVisibility(View.VISIBLE);
        }
        super.onDestroy();
    }

    @Override // com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService
    public Drawable getAppIcon(String packageName) {
        try {
            // On success packageName is ignored, because the icon always comes from
            // getAppPhoneInfo. Only the fallback uses it.
            return PatternLockUtils.getAppPhoneInfo(getPackageManager()).icon;
        } catch (Exception e) {
            Timber.d(Utils2.appendExceptionMessage(e, Utils2.newBuilder("getIconLauncherOfApp error: ")));
            return super.getAppIcon(packageName);
        }
    }

    /**
     * Full-screen window that lets touches outside it pass through, may extend past the screen
     * limits, and shows over the lock screen while dismissing the keyguard.
     */
    @Override // com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService
    public void displayOverdraw() {
        // An application overlay from API 26 on, a system error window before.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                PixelFormat.TRANSLUCENT);
        // Portrait or landscape, following the parent's isPortrait.
        params.screenOrientation = this.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = android.R.style.Animation_Translucent;
        // Nothing here catches addView, so a failure such as missing overlay permission reaches
        // the caller.
        this.windowManager.addView(this.popupView, params);
    }
}
