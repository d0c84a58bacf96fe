package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.WindowManager;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.utility.DebugLog;

import timber.log.Timber;

import unnamed.Utils2;

/**
 * Lock screen shown over the phone app: it hides the open-app button and disables
 * open/forgot-password actions.
 */
public class LockViewPhoneCallService extends LockViewService {
    public String TAG = getClass().getSimpleName();

    @Override // com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService
    public void setupPopupViews() {
        super.setupPopupViews();
        try {
            this.openAppLockButton.setVisibility(4);
            // The flag is set on a shared unlock view, so onDestroy must reset it and restore the
            // button.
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
        // Restores the defaults changed in setupPopupViews before the parent tears down the
        // service.
        UnlockAppViewApp unlockAppView = this.unlockAppView;
        if (unlockAppView != null) {
            unlockAppView.isDisableActionOpenAndForgotPass = false;
            this.unlockAppView.setVisibilityPromotionAdsBtn(0);
            this.openAppLockButton.setVisibility(0);
        }
        super.onDestroy();
    }

    @Override // com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService
    public Drawable getAppIcon(String packageName) {
        try {
            // Shows the phone app's icon whatever the package name; if the lookup fails, it falls
            // back to the parent's icon.
            return PatternLockUtils.getAppPhoneInfo(getPackageManager()).icon;
        } catch (Exception e) {
            Timber.d(Utils2.appendExceptionMessage(e, Utils2.newBuilder("getIconLauncherOfApp error: ")));
            return super.getAppIcon(packageName);
        }
    }

    @Override // com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService
    public void displayOverdraw() {
        // Type 2038 from API 26 on, 2010 (system error window) before; flag 4718880 combines
        // several window flags.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, Build.VERSION.SDK_INT >= 26 ? 2038 : 2010, 4718880, -3);
        // 1 and 0 are portrait and landscape orientation, following the parent's isPortrait.
        params.screenOrientation = this.isPortrait ? 1 : 0;
        params.gravity = 17;
        params.windowAnimations = android.R.style.Animation_Translucent;
        this.windowManager.addView(this.popupView, params);
    }
}
