/*
 * Unlock screen for the app itself. onCreate makes sure the database exists, opens the
 * preferences, loads lock data and calls init. If setup is unfinished, init sends the user to
 * setup and finishes; otherwise it wires the unlock view and requires overlay permission before
 * starting the checking service and its periodic check. A correct password or a fingerprint
 * success, arriving directly or as an EventBus event, marks the app unlocked and opens the main
 * screen. Fingerprint scanning follows foreground state through onResume and onStop. On devices
 * the device utility flags, onResume may show a button leading to the background-start setting.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;
import com.norvodex.lock.themes.utils.AppModuleEvent;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.MyDataForgotPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MySqliteDataController;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.SelfieLockHelper;
import com.utility.DebugLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

public class StartupMyActivityLock extends BaseActivityApp
        implements CheckAuthUnlockListenerApp, UnlockAppViewApp.OnGiftClickListener {
    /**
     * Static and rebuilt in each onCreate before init, because initView reads it.
     */
    public static MySharedPrefHelper dataprocessor;
    /**
     * Also static; onResume reads its firstrun flag, so it must be assigned in onCreate first.
     */
    public static SharedPreferences prefs;
    public UnlockAppViewApp mUnlockAppView;
    public ImageButton enableServiceButton;
    /**
     * Set when overlay permission is missing and the request screen was opened. onResume then
     * rechecks, and once permission is granted the service starts and the flag clears.
     */
    public boolean mIsNeedCheckOverlayPermissonFlag;
    /**
     * True from onResume until onStop; fingerprint success only navigates while it holds.
     */
    public boolean mIsInforeGround;
    public Animation shakeAnimation;


    public void OnClickForgotPassword(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

        startActivityNowMy(MyDataForgotPassActivity.class);
    }

    /**
     * Starts the service only when overlay permission is already granted or the compat library
     * reports it cannot handle that permission here. Otherwise it opens the permission request and
     * leaves the flag set, so onResume retries on return.
     */
    public final void checkPermissonAndStartServiceAlarmReceiver() {
        if (!LockToastUtils.isFloatWindowPermisionsEnable(StartupMyActivityLock.this)
                && FloatingPermissionCompat.get().isSupported()) {
            mIsNeedCheckOverlayPermissonFlag = true;
            LockToastUtils.checkForEnableFloatWindowPermisions(StartupMyActivityLock.this);
        } else {
            periodicCheckRunServiceLockApp();
            startMyAppCheckService();
            mIsNeedCheckOverlayPermissonFlag = false;
        }
    }

    @Override
    public void forgotPassword() {
        startActivityNowMy(MyDataForgotPassActivity.class);
    }


    /**
     * Loaded lazily once and reused for every wrong-password shake.
     */
    public Animation getAnimShake() {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        return shakeAnimation;
    }

    public void init() {
        // Without finished setup, the setup screen opens with no transition and this screen
        // finishes.
        if (!PatternLockUtils.isAppSetupFinished()) {
            overridePendingTransition(0, 0);
            // Need to setup
            startActivityNowMy(getSetupActivityClass());
            finish();
        } else {
            initView();

            checkPermissonAndStartServiceAlarmReceiver();
        }
    }

    public void initView() {
        getDataManager().mPrefs.saveString("KEY_LINK_TO_MORE_APPS", "");
        mUnlockAppView = findViewById(R.id.view_unlock_app);
        AppBaseApplication application = getAppInstance();
        application.getInstalledAppsHelper().getCacheApps();
        int icon = dataprocessor.getintValue("defaultsplash");
        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setOnGiftClickListener(this);
        mUnlockAppView.setOnSelfieCaptureRequest(new SelfieLockHelper.CaptureRequestHandler(this));
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.INVISIBLE);
        // Cleared here, and only checkPermissonAndStartServiceAlarmReceiver, called right after
        // initView, sets it again.
        mIsNeedCheckOverlayPermissonFlag = false;
        enableServiceButton = findViewById(R.id.btn_enable_backgroud_service);
        // Starts hidden; onResume decides whether to show it.
        enableServiceButton.setVisibility(View.GONE);
        enableServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the device's background-start setting and records the visit, which
                // onResume checks before showing the button again.
                ChinaAppDeviceUtilsLock.startEnableRestartService(StartupMyActivityLock.this);
                enableServiceButton.setVisibility(View.GONE);
                getDataManager().setScreenEnableBackgroundOpen(true);
            }
        });

    }

    public Class<? extends Activity> getSetupActivityClass() {
        return AppsSetupActivityApp.class;
    }

    @Override
    public void onAuthenSuccess() {
        DebugLog.loge("onAuthenSuccess");
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        // A success arriving after onStop still records the unlock but does not leave this screen.
        if (mIsInforeGround) {
            AppstartActivityClearTask(mainActivity());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        createDbIfNotExist();
        // isAppVisible is true only when the activity is recreated from saved state.
        isAppVisible = savedInstanceState != null;
        StartupMyActivityLock.prefs = StartupMyActivityLock.this.getSharedPreferences("norvodex.patternlock.lockthemes.applock",
                Context.MODE_PRIVATE);
        getSharedPreferences("lock_pref", Context.MODE_PRIVATE);

        // Must exist before init, since initView reads from it.
        dataprocessor = new MySharedPrefHelper(this);
        MyAppDbHelper.getInstance(this).loadDataLock();
        init();
        // Registration also runs when init has already finished the activity for setup, and
        // onDestroy unregisters it in both cases.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onModuleEvent(AppModuleEvent event) {
        switch (event) {
            case FINGER_AUTH_SUCCESS:
                onAuthenSuccess();
                break;
        }
    }

    @Override
    public void onPasswordConfirmed(String nextAction) {
        DebugLog.loge("");
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        String action = getIntent().getStringExtra("action");
        // With action OPEN_NAVIGATION_SCREEN, the action is passed on to the main screen and this
        // one finishes; any other or missing action goes through AppstartActivityClearTask
        // instead.
        if ("OPEN_NAVIGATION_SCREEN".equals(action)) {
            Intent intent = new Intent(this, mainActivity());
            intent.putExtra("action", action);
            startActivity(intent);
            finish();
        } else {
            AppstartActivityClearTask(mainActivity());
        }
    }

    public void onBackToPrevious() {
    }

    @Override
    public void onGiftClick() {

    }

    @Override
    public void onPasswordNotCorrect(String wrongPassword) {
        // An empty message falls back to the generic try-again string.
        LockToastUtils.show(TextUtils.isEmpty(wrongPassword) ? getString(R.string.please_try_again) : wrongPassword);
        AppLockThemeUtils.vibrate(this, 100L);
        // Any exception while shaking the icon is swallowed, after the toast and vibration have
        // already run.
        try {
            mUnlockAppView.getIconAppLocked().startAnimation(getAnimShake());
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstrun defaults to true when missing, so the splash, icon and activity defaults are
        // written on the first resume only, and later resumes read false.
        if (prefs.getBoolean("firstrun", true)) {
            dataprocessor.setintValue("defaultsplash", R.drawable.splashscreen);
            dataprocessor.setintValue("defaulticon", R.drawable.ic_logo);
            dataprocessor.setString("defaultact", "com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock");
            prefs.edit().putBoolean("firstrun", false).apply();
        }
        // Returning from the overlay permission screen re-runs the check, which starts the service
        // if permission is now granted.
        if (mIsNeedCheckOverlayPermissonFlag) {
            checkPermissonAndStartServiceAlarmReceiver();
        }
        mIsInforeGround = true;

        if (isFingerPrintEnabled()) {
            DebugLog.loge("startAuthIfEnableFinger");
            // The listener is set again before each scan starts.
            mUnlockAppView.setOnPasswordCheckListener(this);
            mUnlockAppView.startAuthIfEnableFinger();
        }
        if (ChinaAppDeviceUtilsLock.isChinaDevice()) {
            // The button shows when the checking service is not running or the background-start
            // setting was never opened.
            if (!AppCheckServicesLock.isAmRunning(this) || !getDataManager().isScreenEnableBackgroundOpened()) {
                enableServiceButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsInforeGround = false;
        // Stops the scan started in onResume, so it never runs while the screen is in the
        // background.
        if (isFingerPrintEnabled()) {

            DebugLog.loge("stopAuthIfEnableFinger");
            mUnlockAppView.stopAuthIfEnableFinger();
        }
    }

    /**
     * If the lock was just unlocked, goes straight to the main screen and finishes; otherwise it
     * does nothing.
     */
    public static void onSplashDelayed(StartupMyActivityLock ownContext) {
        DebugLog.loge("showSplashView - postDelayed");
        if (PatternLockUtils.isAppLockHasJustBeenUnlocked()) {
            Timber.d("isAppHasJustBeenUnlocked");
            ownContext.AppstartActivityAndFinish(ownContext.mainActivity());
            return;
        }
    }
    /**
     * Creates the shared controller on first use from the application context, so the static
     * instance does not hold this activity. It then queries the database state; any exception is
     * logged and ignored, so onCreate carries on.
     */
    public void createDbIfNotExist() {
        try {
            if (MySqliteDataController.instance == null) {
                MySqliteDataController.instance = new MySqliteDataController(getApplicationContext());
            }
            MySqliteDataController.instance.isCreatedDatabase();

        } catch (Exception e) {
            Timber.d("createDbIfNotExist ecetion");
        }
    }


}
