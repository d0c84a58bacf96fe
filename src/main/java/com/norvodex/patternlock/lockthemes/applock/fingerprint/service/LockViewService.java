/*
 * Shows a full-screen unlock overlay over a locked app and removes it once the user is verified.
 * onCreate measures the display and picks a portrait or landscape layout, and initUI adds it to
 * the WindowManager. Those layouts are cached in static fields of AppCheckServicesLock, so the
 * same view instance is reused by later services. Each start command posts the foreground
 * notification on O+ and, after 200 ms, either launches a fingerprint activity and listens for its
 * local broadcast, or broadcasts finish_now. A matching password, a fingerprint success broadcast,
 * or an EventBus FINGER_AUTH_SUCCESS each reach handleOnPasswordConfirmed, which records the
 * unlock and calls stopSelf. onDestroy then resets the shared view and detaches it from the
 * window.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;
import com.norvodex.lock.themes.utils.AppModuleEvent;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyBackButtonRelativeLayout;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.MyDataForgotPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.AuthFingerPrintActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.SelfieLockHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;
import com.utility.DebugLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Objects;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

/**
 * Handles the showing and hiding of the pop-up.
 */
public class LockViewService extends Service
        implements CheckAuthUnlockListenerApp, UnlockAppViewApp.OnAdsCloseListener, UnlockAppViewApp.OnGiftClickListener, View.OnClickListener {

    public final String TAG = getClass().getSimpleName();

    @SuppressLint("StaticFieldLeak")
    public Context mContext;
    public WindowManager windowManager;

    /**
     * Points at one of the two statically cached layouts, so it outlives this service. It is added
     * to the window in displayOverdraw and removed in onDestroy or when the orientation flips.
     */
    public View popupView;
    public UnlockAppViewApp unlockAppView;
    public MyBackButtonRelativeLayout backButtonViewRoot;
    public RelativeLayout mLayoutAdsContainer;
    public View backgroundServiceButton;
    public View openAppLockButton;
    public View guideHideAppButton;


    /**
     * Computed from the display size in onCreate and updated in onConfigurationChanged; initUI
     * uses it to choose which cached layout to show.
     */
    public boolean isPortrait;


    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale from AppLockUtils.setLocale before the service
        // uses it, so getString calls resolve against that context.
        Context context = AppLockUtils.setLocale(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is driven only by start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.loge("LockViewService - onCreate");
        mContext = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        int mOrientation;

        try {
            Display mDisplay = windowManager.getDefaultDisplay();
            Point mPoint = new Point();
            mDisplay.getSize(mPoint);


            // The values 1 and 2 equal Configuration.ORIENTATION_PORTRAIT and
            // ORIENTATION_LANDSCAPE. For example, 1080x2340 gives 1 (portrait), while a square or
            // wider display gives 2.
            if (mPoint.x < mPoint.y)
                mOrientation = 1;
            else mOrientation = 2;

        } catch (Exception e) {
            // If the display size cannot be read, portrait is assumed.
            mOrientation = 1;
        }

        // This must be set before initUI runs, because initUI picks the layout from it.
        isPortrait = (mOrientation == Configuration.ORIENTATION_PORTRAIT);

        initUI();
        EventBus.getDefault().register(this);

    }

    public final void initUI() {

        if (isPortrait) {
            // The view is inflated only the first time in the process; later instances reuse the
            // same object, which is why onDestroy clears its icon, counters and state.
            if (AppCheckServicesLock.sLockView == null)
                AppCheckServicesLock.sLockView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_unlock, null);
            popupView = AppCheckServicesLock.sLockView;
        } else {
            if (AppCheckServicesLock.sLockViewLandscape == null)
                AppCheckServicesLock.sLockViewLandscape = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_unlock_lanscape, null);
            popupView = AppCheckServicesLock.sLockViewLandscape;
        }

        try {
            // If addView throws, for example without overlay permission, the outer catch stops the
            // service before any listener is wired.
            displayOverdraw(); // exception if no overlay permission!
            // immersive full screen, navigation bar hidden
            popupView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // View lookup and listener wiring are queued on the UI thread after the view is added.
            // Any exception there is logged and the service stops.
            popupView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        setupPopupViews();
                    } catch (Exception ex) {
                        DebugLog.loge(ex);
                        stopSelf();
                    }
                }
            });
        } catch (Exception e) {
            stopSelf();
        }
    }

    public void displayOverdraw() {

        if (popupView == null) {
            stopSelf();
        } else {

            LayoutParams layoutParams;
            int type;
            // On O and later, only TYPE_APPLICATION_OVERLAY is accepted for app overlays; older
            // versions use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                type = LayoutParams.TYPE_PHONE;
            }
            // The window fills the screen in both directions, and the translucent pixel format
            // lets transparent parts of the layout show what lies underneath.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, type, LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
            layoutParams.gravity = Gravity.CENTER;
            windowManager.addView(popupView, layoutParams); // this call provides the permission exception
        }
    }

    @SuppressLint("WrongConstant")
    public void setupPopupViews() {
        if (popupView == null) {
            stopSelf();
            return;
        }
        unlockAppView = popupView.findViewById(R.id.uv_popup_unlock_app);

        backButtonViewRoot = popupView.findViewById(R.id.view_root);
        // Back is handled in priority order: first clear the hide-app guide flag if it is set,
        // else hide the ad center if it is visible, else send the user to the home screen instead
        // of dismissing the overlay.
        backButtonViewRoot.setBackButtonListener(
                new MyBackButtonRelativeLayout.BackButtonListener() {
                    @Override
                    public void onBackButtonPressed() {
                        if (MyDataManager.getInstance(mContext).mPrefs.prefs.getBoolean("IS_UI_HIDE_MY_APP_SHOWING", false)) {
                            getDataManager().setIsUiGuideHideMyAppIsShowing(false);
                        } else {
                            boolean isClosedAdCenter = closeAdCenterIfShowing();
                            if (!isClosedAdCenter) {
                                try {
                                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(homeIntent);
                                } catch (Exception ex) {
                                    ex.getMessage();
                                }
                            }
                        }
                    }
                }
        );
        mLayoutAdsContainer = popupView.findViewById(R.id.layout_ads_container_popup_unlock);
        mLayoutAdsContainer.setOnClickListener(this);
        // The ad container starts GONE, so closeAdCenterIfShowing does nothing until something
        // makes it VISIBLE.
        mLayoutAdsContainer.setVisibility(View.GONE);

        FrameLayout adView = popupView.findViewById(R.id.ads_center);

        openAppLockButton = popupView.findViewById(R.id.btn_open_my_app_lock);

        // The enable-background-service button appears only when
        // ChinaAppDeviceUtilsLock.isChinaDevice() is true and the data manager reports that this
        // screen has not been opened yet.
        if (ChinaAppDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened()) {
            backgroundServiceButton = popupView.findViewById(R.id.btn_enable_backgroud_service);
            backgroundServiceButton.setVisibility(View.VISIBLE);
            backgroundServiceButton.setOnClickListener(this);
        } else {
            ViewHideUtils.setVisibility(View.GONE, backgroundServiceButton);
        }

        guideHideAppButton = popupView.findViewById(R.id.btn_guide_hide_app);
        // The hide-app guide button is shown only while the KEY_APP_ICON_IS_HIDED preference is
        // true.
        guideHideAppButton.setVisibility(getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false) ? View.VISIBLE : View.GONE);
        guideHideAppButton.setOnClickListener(this);


        unlockAppView.setOnPasswordCheckListener(this);
        unlockAppView.setTextBtnForgotPass(String.format("%s?", getString(R.string.forgot_password)));
        unlockAppView.setOnAdsCloseListener(this);
        unlockAppView.setOnGiftClickListener(this);
        unlockAppView.setOnSelfieCaptureRequest(new SelfieLockHelper.CaptureRequestHandler(this));
        // The fingerprint hint follows the same three checks that onStartFingerPrintAuth uses to
        // decide whether to launch fingerprint authentication.
        boolean isEnableAuthenFingerPrint = isEnableAuthenFingerPrint();
        if (unlockAppView != null) {
            unlockAppView.setFingerGuideVisible(isEnableAuthenFingerPrint);
        }

        openAppLockButton.setOnClickListener(this);

        if (unlockAppView != null) {
            unlockAppView.post(new Runnable() {
                @Override
                public void run() {
                    // The icon is set in a later UI pass, using the package the data manager says
                    // needs locking; a null icon is passed through when lookup fails.
                    unlockAppView.setIconAppLocked(getAppIcon(getDataManager().getAppIdAppNeedLock()));
                }
            });
        }
    }

    /**
     * Phone apps get their icon from PatternLockUtils; other packages come from PackageManager.
     * Any failure, such as an uninstalled package, is logged and returns null.
     */
    public Drawable getAppIcon(String packageName) {
        Drawable appIcon = null;
        try {
            if (PatternLockUtils.isPhoneApp(packageName)) {
                appIcon = PatternLockUtils.getAppPhoneInfo(getPackageManager()).icon;
            } else {
                appIcon = getPackageManager().getApplicationIcon(packageName);
            }
        } catch (Exception e) {
            Timber.d("getIconLauncherOfApp error: " + e.getMessage());
        }

        return appIcon;
    }

    public MyDataManager getDataManager() {
        return MyDataManager.getInstance(getApplicationContext());
    }

    /**
     * Fingerprint is used only if all three hold: the lock is not for Settings opened within 1000
     * ms of the timestamp stored under the installer key, the fingerprint status is READY_FOR_USE,
     * and the theme module enables it. For example, a stored time of T and now at T+400 for
     * com.android.settings gives false.
     */
    public final boolean isEnableAuthenFingerPrint() {
        // settings lock opened right after the package installer: skip fingerprint
        boolean settingUnlock = getDataManager().getAppIdAppNeedLock().equals("com.android.settings")
                && System.currentTimeMillis() - getDataManager().mPrefs.prefs.getLong("com.google.android.packageinstaller", 0L) < 1000;
        boolean isUsingFinger = !settingUnlock
                && MyThemeAndroidUtils.myFingerPrintStatus(mContext) == MyFingerPrintStatus.READY_FOR_USE
                && MyThemeModules.getInstance().isEnableUseFingerPrint(this);
        return isUsingFinger;
    }

    @Override
    public void onAuthenSuccess() {
        DebugLog.loge(TAG + " - onAuthenSuccess");
    }

    @Override
    public void forgotPassword() {
        Intent resetPass = new Intent(this, MyDataForgotPassActivity.class);
        resetPass.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resetPass.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        startActivity(resetPass);
        // After the reset activity is started, the overlay closes 500 ms later through
        // forceUnLockWithDelay.
        forceUnLockWithDelay();
    }

    @Override
    public void onPasswordNotCorrect(String messageError) {
        // A null or empty message falls back to the generic retry text. The device then vibrates
        // for 100 ms and the view shows its wrong-password state.
        LockToastUtils.show(TextUtils.isEmpty(messageError) ? getString(R.string.please_try_again) : messageError);
        AppLockThemeUtils.vibrate(mContext, 100);
        unlockAppView.handerIfPasswordNotCorrect();
    }

    @Override
    public void onPasswordConfirmed(String typedPassword) {
        String savedPassword = MyThemeModules.getInstance().getLockedPassword(mContext);
        // TextUtils.equals also treats two nulls as equal. On a mismatch only a toast is shown,
        // and the input view is left as it is.
        if (TextUtils.equals(typedPassword, savedPassword)) {
            handleOnPasswordConfirmed();
        } else
            LockToastUtils.show(R.string.please_try_again);
    }

    /**
     * Marks the current app as unlocked and closes the lock pop-up.
     */
    public void handleOnPasswordConfirmed() {
        try {
            getDataManager().saveIsCurrentAppUnlocked(true);
            // Both the unlocked flag and the last-unlock time are keyed to the package currently
            // being locked.
            PatternLockUtils.saveLastTimeUnlockedApp(getDataManager().getAppIdAppNeedLock());
            boolean reShowAppIconAfterAppLock = getDataManager().mPrefs.prefs.getBoolean("RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE", false);
            // This runs only when the preference is set; it clears the hidden flag and shows the
            // launcher icon again. onDestroy resets the preference, so the effect applies to one
            // unlock.
            if (reShowAppIconAfterAppLock) {
                getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                PatternLockUtils.setAppIconVisibility(this, true);
            }
            guideHideAppButton.setVisibility(View.GONE);


            // stopSelf leads to onDestroy, which detaches the overlay. An exception on any earlier
            // step is only logged, and the overlay stays up.
            stopSelf();
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Returns true only when the container was VISIBLE and has now been hidden. The back handler
     * uses this result to decide whether to go home.
     */
    public final boolean closeAdCenterIfShowing() {
        if (mLayoutAdsContainer != null && mLayoutAdsContainer.getVisibility() == View.VISIBLE) {
            mLayoutAdsContainer.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Stops the service after 500 ms and only then clears the previousAppLocked preference to an
     * empty string.
     */
    public final void forceUnLockWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
                //Clear package name being unlocked
                getDataManager().mPrefs.saveString("previousAppLocked", "");
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps, as judged by ViewHideUtils, are dropped.
        if (ViewHideUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_guide_hide_app:
                Intent svStartGuideService = new Intent(this, GuideHideMySelfServiceApp.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later the guide service is started as a foreground service; older
                    // versions use a plain start.
                    startForegroundService(svStartGuideService);
                } else {
                    startService(svStartGuideService);
                }
                break;
            case R.id.btn_open_my_app_lock:
                try {
                    Intent startActivity = new Intent(this, StartupMyActivityLock.class);
                    startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // These flags start the main screen in a new, cleared task. If the launch
                    // fails, a toast is shown, but the overlay is still closed below.
                    mContext.startActivity(startActivity);
                } catch (Exception ex) {
                    LockToastUtils.show(getString(R.string.please_try_again));
                }
                forceUnLockWithDelay();
                break;
            case R.id.btn_enable_backgroud_service:
                boolean success = ChinaAppDeviceUtilsLock.startEnableRestartService(this);
                // The button is hidden whether or not the launch worked; the opened flag is saved
                // and the overlay closed only on success.
                backgroundServiceButton.setVisibility(View.GONE);
                if (success) {
                    getDataManager().setScreenEnableBackgroundOpen(true);
                    forceUnLockWithDelay();
                }
                break;
            case R.id.layout_ads_container_popup_unlock:
                closeAdCenterIfShowing();
                break;
        }
    }

    /**
     * Registered only when fingerprint auth is launched, and unregistered in onDestroy. Code 133
     * stops the service. Code 442 with the success message unlocks, but only once setupPopupViews
     * has assigned guideHideAppButton. Any other result shows the wrong-password state.
     */
    public BroadcastReceiver mFingerprintAuthReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing errorCode extra reads as 0, which falls into the failure branch.
                int errorCode = intent.getIntExtra("errorCode", 0);
                String errorMessage = intent.getStringExtra("errorMessage");
                DebugLog.loge("mFingerprintAuthReceiver - message: " + errorMessage);
                if (errorCode == 133) {
                    stopSelf();
                } else if (442 == errorCode && "success" == errorMessage) {
                    if (guideHideAppButton != null) {
                        handleOnPasswordConfirmed();
                    }
                } else {

                    if (unlockAppView != null) {
                        unlockAppView.handerIfPasswordNotCorrect();
                    }
                }
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On O and later the service must call startForeground after being started as a foreground
        // service. The channel is low importance with no sound, lights or vibration, and
        // re-creating an existing channel id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "app_lock_screen_mute";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setOngoing(true);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.action_lock_screen));
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setSound(null);
            builder.setCategory(Notification.CATEGORY_SERVICE);

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "AppLock Screen Service", NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            builder.setChannelId(CHANNEL_ID);
            Objects.requireNonNull(((NotificationManager) Objects.requireNonNull(getSystemService(NOTIFICATION_SERVICE)))).createNotificationChannel(channel);
            startForeground(12, builder.build());
        }

        // The fingerprint decision is made again on every start command, not once per service.
        onStartFingerPrintAuth();
        if (intent.hasExtra("EXTRA_MUST_HIDE_FINGERPRINT") && intent.getBooleanExtra("EXTRA_MUST_HIDE_FINGERPRINT", false)) {
            // After 250 ms, the fingerprint hint is hidden if the unlock view exists by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (unlockAppView != null) {
                        unlockAppView.setFingerGuideVisible(false);
                    }
                }
            }, 250);
        }


        // START_NOT_STICKY means the system does not recreate the service after killing it; a new
        // start is needed.
        return START_NOT_STICKY;
    }

    public final void onStartFingerPrintAuth() {
        // The check runs now, while its result is acted on 200 ms later. When fingerprint is
        // disabled, finish_now is broadcast instead of launching the fingerprint activity.
        final boolean isEnableAuthenFingerPrint = isEnableAuthenFingerPrint();
        //Authen by using finger print
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isEnableAuthenFingerPrint) {
                    Application application = AppBaseApplication.mInstance;
                    application.startActivity(new Intent(application, AuthFingerPrintActivityApp.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    // The receiver is registered only after the activity has been started, on the
                    // action that activity's results are checked against.
                    LocalBroadcastManager.getInstance(mContext).registerReceiver(mFingerprintAuthReceiver, new IntentFilter("com.tohsoft.result.authen"));
                }
                else {
                    LocalBroadcastManager.getInstance(LockViewService.this).sendBroadcast(new Intent("norvodex.patternlock.lockthemes.applock.action").putExtra("errorMessage", "finish_now"));
                }
            }
        }, 200);

    }

    @Override
    public void onDestroy() {
        DebugLog.loge("LockViewService - onDestroy");
        EventBus.getDefault().unregister(this);
        // Clears the re-show-icon preference so it affects at most one unlock.
        getDataManager().mPrefs.saveBoolean("RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE", false);
        // finish_now is broadcast on every destroy, whatever ended the session.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("norvodex.patternlock.lockthemes.applock.action").putExtra("errorMessage", "finish_now"));
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFingerprintAuthReceiver);
        // Because the view is cached statically, its icon, input state and the fingerprint and
        // wrong-password counters are reset here so the next lock starts fresh.
        if (unlockAppView != null) {
            unlockAppView.setIconAppLocked(null);
            unlockAppView.handleForShowFingerView();
            unlockAppView.reset();
            unlockAppView.mMaxTimeTryAuthFingerPrint = 0;
            unlockAppView.incorrectPasswordInputCount = 0;
            mLayoutAdsContainer.setVisibility(View.GONE);
        }

        try {
            // removeView can throw if the view is not attached, for example after displayOverdraw
            // failed; that error is ignored so super.onDestroy still runs.
            if (popupView != null && windowManager != null) {
                windowManager.removeView(popupView);
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortraitNew = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Work is done only when the orientation really flips. The current view is detached, and
        // initUI attaches and rewires the other cached layout.
        if (isPortraitNew != isPortrait) {
            isPortrait = isPortraitNew;
            try {
                if (popupView != null && windowManager != null) {
                    windowManager.removeView(popupView);
                }
            } catch (Exception ignored) {
            }
            initUI();
        }
    }

    @Subscribe
    public void onReceiveModuleEvent(AppModuleEvent event) {
        if (event == AppModuleEvent.FINGER_AUTH_SUCCESS) {
            handleOnPasswordConfirmed();
        }
    }
}
