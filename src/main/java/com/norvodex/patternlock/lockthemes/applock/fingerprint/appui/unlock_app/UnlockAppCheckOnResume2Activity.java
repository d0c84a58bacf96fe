/*
 * Shows an unlock view and, once the user authenticates, opens the home screen and saves the
 * unlocked flag in theme preferences. onCreate makes this activity the unlock view's listener for
 * passwords, gifts and selfies, and sets the locked-app icon from a stored resource id. onResume
 * stops LockViewService if it is running and starts fingerprint auth when the sensor is ready and
 * the feature is on. On devices flagged by ChinaAppDeviceUtilsLock it may also show a button for
 * enabling background restart. onPause clears the foreground flag and stops fingerprint auth, so
 * fingerprint listening spans only resume to pause.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.MyDataForgotPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.SelfieLockHelper;
import com.utility.DebugLog;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * @see LockViewService
 */
public class UnlockAppCheckOnResume2Activity extends AppCompatActivity implements CheckAuthUnlockListenerApp, UnlockAppViewApp.OnGiftClickListener {
    /**
     * Used as the whole log message in DebugLog.loge, so log lines name only the runtime class.
     */
    private final String TAG = getClass().getSimpleName();

    private UnlockAppViewApp mUnlockAppView;
    /**
     * True only between onResume and onPause; onAuthenSuccess reads it to decide whether to open
     * the home screen.
     */
    private boolean mIsInforeGround;
    protected MyDataManager mDataManager;

    /**
     * Static and replaced on every onCreate, so every instance of this activity shares the most
     * recently created helper.
     */
    public static MySharedPrefHelper dataprocessor;

    protected int getLayoutResourcesId() {
        return R.layout.activity_unlock_app_on_resume2;
    }

    public void OnClickForgotPassword(View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        startActivity(new Intent(this, MyDataForgotPassActivity.class));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // AppLockUtils.setLocale is applied to the base context before it is attached, so every
        // resource lookup in this activity goes through the returned context.
        super.attachBaseContext(AppLockUtils.setLocale(base));
    }

    @Override
    public void forgotPassword() {
        startActivity(new Intent(this, MyDataForgotPassActivity.class));
    }

    /**
     * Looks the view up on every call; onCreate calls it once and keeps the result in
     * mUnlockAppView.
     */
    public UnlockAppViewApp getUnlockAppView() {
        return (UnlockAppViewApp) findViewById(R.id.view_unlock_app);
    }

    @Override
    public void onAuthenSuccess() {
        DebugLog.loge(TAG);
        // The home screen opens only while this activity is in the foreground, but the unlocked
        // flag below is saved either way, using the same key as onPasswordConfirmed.
        if (mIsInforeGround) {
            Intent intent = new Intent(UnlockAppCheckOnResume2Activity.this,
                    MainActivityHomeLock.class);
            startActivity(intent);
        }
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity; the whole task moves to the background and the
        // unlock screen stays on top of it.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.loge(TAG);

        this.getSharedPreferences("lock_pref", MODE_PRIVATE);
        // Must be set before the icon lookup below, which reads "defaulticon" through it.
        dataprocessor = new MySharedPrefHelper(this);

        setContentView(getLayoutResourcesId());
        // Reads the shared holder's field directly, so it stays null unless setDataManager ran
        // earlier in the process.
        mDataManager = ApplicationLockModules.getInstant().dataManager;

        this.mUnlockAppView = this.getUnlockAppView();
        // The stored int is used as a drawable resource id. Only the launcher and home screens
        // write "defaulticon" on their first run, so a screen the host starts before them shows
        // the launcher's default icon.
        int iconId = dataprocessor.getintValue("defaulticon");
        Drawable icon = ContextCompat.getDrawable(this, iconId != 0 ? iconId : R.drawable.ic_logo);

        this.mUnlockAppView.setIconAppLocked(icon);
        this.mUnlockAppView.setOnPasswordCheckListener(this);
        this.mUnlockAppView.setOnGiftClickListener(this);
        this.mUnlockAppView.setOnSelfieCaptureRequest(new SelfieLockHelper.CaptureRequestHandler(this));
        this.mUnlockAppView.setVisibilityPromotionAdsBtn(View.INVISIBLE);
        LockToastUtils.checkForEnableFloatWindowPermisions(this);
        enableBackgroundButton = (ImageButton) findViewById(R.id.btn_enable_backgroud_service);

        // Hidden on creation; onResume decides whether to reveal it.
        enableBackgroundButton.setVisibility(View.GONE);
        enableBackgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the restart-service screen is opened, the flag is saved so that later
                // resumes show the button only while AppCheckServicesLock reports it is not
                // running.
                ChinaAppDeviceUtilsLock.startEnableRestartService(UnlockAppCheckOnResume2Activity.this);
                enableBackgroundButton.setVisibility(View.GONE);
                MyDataManager.getInstance(getApplicationContext()).setScreenEnableBackgroundOpen(true);


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LockViewService is stopped while this screen is in front, so both never run their unlock
        // UI at once.
        if (PatternLockUtils.isServiceRunning(this, LockViewService.class)) {
            Intent intent = new Intent(this, LockViewService.class);
            stopService(intent);
        }
        mIsInforeGround = true;
        // Fingerprint auth starts only if the sensor reports READY_FOR_USE and the user enabled
        // the feature in theme settings.
        boolean isEnableFinger = MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE &&
                MyThemeModules.getInstance().isEnableUseFingerPrint(this);

        if (isEnableFinger) {
            this.mUnlockAppView.startAuthIfEnableFinger();
        }

        // On other devices the method ends here and the background button stays GONE.
        if (!ChinaAppDeviceUtilsLock.isChinaDevice()) {
            return;
        }

        // Either condition shows the button: e.g. service running but flag still false shows it,
        // and flag true with the service stopped also shows it.
        if (!AppCheckServicesLock.isAmRunning(UnlockAppCheckOnResume2Activity.this)
                || !MyDataManager.getInstance(getApplicationContext()).isScreenEnableBackgroundOpened()) {
            enableBackgroundButton.setVisibility(View.VISIBLE);

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPasswordConfirmed(String validPassword) {
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        final Intent intent = new Intent(this, MainActivityHomeLock.class);
        startActivity(intent);
    }

    @Override
    public void onPasswordNotCorrect(String password) {

        // A non-empty argument is shown as the toast text itself; an empty or null one shows the
        // generic retry string.
        LockToastUtils.show(TextUtils.isEmpty(password) ? getString(R.string.please_try_again) : password);

        // Vibrates for 100 ms as failure feedback.
        AppLockThemeUtils.vibrate(this, 100L);

        // Any exception while fetching the icon or loading the animation is swallowed, so failure
        // feedback can never crash the screen.
        try {
            View iconView = mUnlockAppView.getIconAppLocked();
            // Loaded on the first failure and then reused for every later one.
            if (null == shakeAnimation) {
                shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            }

            iconView.startAnimation(shakeAnimation);
        } catch (Exception ignored) {

        }
    }

    private Animation shakeAnimation;
    private ImageButton enableBackgroundButton;

    @Override
    protected void onPause() {
        super.onPause();
        mIsInforeGround = false;
        if (null != mUnlockAppView) {
            // Stops the fingerprint listening that onResume may have started; the null check
            // covers the case where no view was assigned.
            this.mUnlockAppView.stopAuthIfEnableFinger();
        }

    }

}
