/*
 * Runs as a foreground service that polls every 200 ms, on a Timer thread, for the package most
 * recently brought to the foreground, and shows or hides the lock screen for it. The timer task
 * reloads the locked-app list and gets a 90/91/92 verdict from isConcernedAppIsInForeground, then
 * starts or stops LockViewService. The "previousAppLocked" preference keeps the lock from being
 * started again for the same app until a non-locked app clears it. Unlock state lives in
 * SharedPreferences (through MyDataManager) and in Paper storage: a per-package map of last-unlock
 * times plus an auto-lock timeout, where -1 keeps apps unlocked until the screen turns on.
 * Receivers reset that state on screen-on, restart the service after a clock change, and show or
 * dismiss the lock on in-app broadcasts.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.AuthFingerPrintActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;
import com.utility.DebugLog;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

public class AppCheckServicesLock extends Service {

    /**
     * Registered in onCreate for screen on, screen off and user present, but it acts only on a
     * screen-on or boot-completed action. In the -1 timeout mode it relocks every app by clearing
     * the unlocked flag, the last-unlock map and the all-unlocked flag.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        public ScreenStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action;
            // A null intent or null action is ignored, so the equals calls below cannot throw.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            action = intent.getAction();
            DebugLog.loge(action);
            if (!TextUtils.isEmpty(action) && (action.equals("android.intent.action.SCREEN_ON") || action.equals("android.intent.action.BOOT_COMPLETED"))) {
                DebugLog.loge("");
                // The read defaults to 0 when the key is absent, so only an explicitly stored -1
                // triggers the relock.
                if (Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", Integer.valueOf(0)).intValue() == -1) {
                    PreferencesThemeHelperLock.getInstance(AppCheckServicesLock.this.getApplicationContext()).saveBoolean("KEY_APP_IS_UNLOCKED", false);
                    Paper.book().delete("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP");
                    Paper.book().write("KEY_IS_ALL_APP_UNLOCKED", false);
                }
                // This runs for every screen-on, whatever the timeout. Emptying previousAppLocked
                // lets case 91 of updateTask show the lock again for the app that was locked
                // before the screen went off.
                MyDataManager.getInstance(AppCheckServicesLock.this.getApplicationContext()).mPrefs.saveString("previousAppLocked", "");
            }
        }
    }

    /**
     * Static references to the lock views. resetLockView and onDestroy set them back to null.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static View sLockView = null;
    @SuppressLint({"StaticFieldLeak"})
    public static View sLockViewLandscape = null;
    public ActivityManager activityManager;
    public String mCurrentPackageName;
    public List<String> mListAppsNeedLock;
    public ScreenStateReceiver mScreenReceiver;
    public Timer timer;

    /**
     * Unlock times are compared with System.currentTimeMillis, and that value jumps on a time or
     * time-zone change. On either change the service schedules a fresh start through the alarm and
     * then stops itself.
     */
    public BroadcastReceiver changeTimeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction()) || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                AppCheckServicesLock.this.selfRestartThisService();
                AppCheckServicesLock.this.stopSelf();
            }
        }
    };

    /**
     * Walks every entry that getRunningServices reports and returns true if any entry's class name
     * equals this class. The loop does not stop at the first match, and an empty list gives false.
     */
    public static boolean isAmRunning(Context context) {
        boolean serviceRunning = false;
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (runningServiceInfo.service.getClassName().equals(AppCheckServicesLock.class.getName())) {
                serviceRunning = true;
            }
        }
        return serviceRunning;
    }

    public static void resetLockView() {
        sLockView = null;
        sLockViewLandscape = null;
    }

    /**
     * Starting with startForegroundService obliges the service to call startForeground soon
     * afterwards. onStartCommand does this on API 26+ before it looks at the action.
     */
    public static void startMy(Context context) {
        Intent intent = new Intent(context, AppCheckServicesLock.class);
        intent.setAction("ACTION_START_FOREGROUND_SERVICE");
        ContextCompat.startForegroundService(context, intent);
    }

    public MyDataManager dataManager() {
        return MyDataManager.getInstance(getApplicationContext());
    }

    /**
     * Stops LockViewService only if it is running. mContext is set in onCreate, so this depends on
     * onCreate having run first.
     */
    public void dismissLockView() {
        if (PatternLockUtils.isServiceRunning(this.mContext, LockViewService.class)) {
            Intent intent = new Intent(this.mContext, LockViewService.class);
            stopService(intent);
        }
    }

    // Returns 91 when a locked app is in the foreground, 92 when no lock is needed, 90 otherwise.
    public final int isConcernedAppIsInForeground() {
        // currentApp stays "" unless a foreground event is found. The order of the checks below
        // decides the verdict: no app gives 90, the device-admin screen gives 90, this app gives
        // 92, then the unlock state and the locked list decide between 91 and 92.
        String currentApp = "";
        int answer = 90;
        if (Build.VERSION.SDK_INT < 21) {
            List<ActivityManager.RunningTaskInfo> tasks = this.activityManager.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ActivityManager.RunningTaskInfo foregroundTaskInfo = tasks.get(0);
                if (Build.VERSION.SDK_INT >= 29) {
                    currentApp = foregroundTaskInfo.topActivity.getPackageName();
                }
            }
        } else {
            UsageStatsManager statsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            long timeStart = System.currentTimeMillis();
            UsageEvents.Event event = new UsageEvents.Event();
            // Only the last 10 seconds of events are replayed, and the last MOVE_TO_FOREGROUND
            // wins. For example, events for A at t-8s and B at t-2s yield B. With no such event in
            // the window the result is 90, and the timer leaves the lock view as it is.
            UsageEvents usageEvents = statsManager.queryEvents(timeStart - 10000, timeStart);
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                // Events from the fingerprint unlock activity are skipped, so the lock screen
                // itself never counts as the foreground app.
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && !event.getClassName().endsWith(AuthFingerPrintActivityApp.class.getSimpleName())) {
                    currentApp = event.getPackageName();
                }
            }
        }
        if (currentApp.isEmpty()) {
            // With no new foreground event, an app still flagged as unlocked is recorded again
            // through saveLastTimeUnlockedApp.
            if (dataManager().mPrefs.prefs.getBoolean("isCurrentAppUnlocked", false)) {
                PatternLockUtils.saveLastTimeUnlockedApp(mCurrentPackageName);
            }
            return answer;
        }

        boolean isDeviceAdminScreenShowing;
        // In the Settings app, while the device-admin flag is set, the result is 90, so no lock is
        // raised over that screen. Any other case resets the flag to false.
        if ("com.android.settings".equals(currentApp) && dataManager().mPrefs.prefs.getBoolean("isDeviceAdminScreenShowing", false)) {
            isDeviceAdminScreenShowing = true;
        } else {
            MyDataManager.getInstance(this.mContext).mPrefs.saveBoolean("isDeviceAdminScreenShowing", false);
            isDeviceAdminScreenShowing = false;
        }
        if (isDeviceAdminScreenShowing) {
            return 90;
        }

        // This app's own package gives 92, so the lock is dismissed rather than drawn over the app
        // itself.
        if ("norvodex.patternlock.lockthemes.applock".equals(currentApp)) {
            return 92;
        }

        // When the package installer is in front, the current time is stored under a key named
        // after that package. The lock check then goes on as for any other app.
        if ("com.google.android.packageinstaller".equals(currentApp)) {
            PreferencesHelperl prefsHelper = dataManager().mPrefs;
            long installTime = System.currentTimeMillis();
            (prefsHelper.editor = prefsHelper.prefs.edit()).putLong("com.google.android.packageinstaller", installTime);
            prefsHelper.editor.apply();
        }

        // On a switch to another app, the app being left is recorded through
        // saveLastTimeUnlockedApp if it was unlocked, before mCurrentPackageName is replaced.
        if (!currentApp.equals(mCurrentPackageName)) {
            if (dataManager().mPrefs.prefs.getBoolean("isCurrentAppUnlocked", false)) {
                PatternLockUtils.saveLastTimeUnlockedApp(mCurrentPackageName);
            }
        }

        // This must come after the comparison above, or the switch would not be detected.
        mCurrentPackageName = currentApp;

        boolean isCurrentAppUnlocked = false;

        @SuppressWarnings("unchecked")
        HashMap<String, Long> mHashMapLastTimeUnlockedApp = (HashMap<String, Long>) Paper.book().read("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", new HashMap<String, Long>());

        // The timeout is added to a millisecond timestamp below, so it is in milliseconds. 0 means
        // no grace period, and -1 is the screen-on mode.
        int timeOutLock = (int) Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
        // timeout -1: apps stay unlocked until the screen turns on again
        if (timeOutLock == -1) {
            Boolean isAllAppUnlocked = Paper.book().read("KEY_IS_ALL_APP_UNLOCKED", false);
            String msg = "isAllAppUnlocked: " + isAllAppUnlocked;

            // In -1 mode, the all-unlocked flag unlocks every app until ScreenStateReceiver clears
            // it.
            if (isAllAppUnlocked) {
                isCurrentAppUnlocked = true;

            }
        }

        if (!isCurrentAppUnlocked) {

            // An app with an entry in the map is unlocked in -1 mode. Otherwise it is unlocked
            // while within the timeout, where a null entry counts as time 0.
            if (mHashMapLastTimeUnlockedApp.containsKey(currentApp)) {
                if (timeOutLock == -1) {
                    isCurrentAppUnlocked = true;
                } else {
                    Long tick = mHashMapLastTimeUnlockedApp.get(currentApp);

                    if (tick == null) {
                        tick = 0L;
                    }

                    // Example: an unlock at tick 1,000,000 with a timeout of 60,000 stays unlocked
                    // while now is below 1,060,000. At now = 1,030,000 the app counts as unlocked;
                    // at 1,070,000 it falls through to the list check.
                    if (System.currentTimeMillis() < tick + timeOutLock) {
                        isCurrentAppUnlocked = true;
                    }
                }
            }
        }

        boolean needShowLock = false;
        if (isCurrentAppUnlocked) {
            needShowLock = false;
        } else {
            // A lock is needed only for a non-empty package on a non-empty locked list. The
            // package is kept in mCurrentAppNeedLock for showLockView and for the duplicate check
            // in updateTask.
            if (!TextUtils.isEmpty(currentApp)) {
                if (!PatternLockUtils.isEmptyList(mListAppsNeedLock)) {
                    needShowLock = mListAppsNeedLock.contains(currentApp);

                    if (needShowLock) {
                        mCurrentAppNeedLock = currentApp;
                    }
                }
            }
        }

        // An app needing no lock, whether unlocked or not on the list, is marked unlocked and
        // recorded through saveLastTimeUnlockedApp.
        if (!needShowLock) {
            dataManager().saveIsCurrentAppUnlocked(true);
            PatternLockUtils.saveLastTimeUnlockedApp(currentApp);
        }

        if (needShowLock) {
            answer = 91;
        } else {
            answer = 92;
        }
        return answer;
    }

    public void onCreate() {
        super.onCreate();
        DebugLog.loge("AppCheckServices - onCreate");

        // mContext must be assigned before the timer starts, because the task reaches it through
        // showLockView and dismissLockView.
        this.mContext = getApplicationContext();
        this.activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        dataManager().mPrefs.saveString("previousAppLocked", "");

        this.timer = new Timer("AppCheckServices");
        // The first run is 200 ms after creation, then every 200 ms on the Timer's own background
        // thread, not on the main thread.
        this.timer.schedule(this.updateTask, 200L, 200L);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS");
        intentFilter.addAction("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
        // mReceiver gets only the two in-app actions and is registered as not exported through the
        // helper.
        AppLockUtils.registerReceiverNotExported(this, this.mReceiver, intentFilter);


        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        this.mScreenReceiver = new ScreenStateReceiver();
        // Screen broadcasts can only be received by a receiver registered at runtime, so this one
        // is registered in code.
        registerReceiver(this.mScreenReceiver, screenFilter);

        IntentFilter filterBiometricFragment = new IntentFilter();
        filterBiometricFragment.addAction(Intent.ACTION_TIME_CHANGED);
        filterBiometricFragment.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(this.changeTimeReceiver, filterBiometricFragment);

    }

    public void onDestroy() {
        super.onDestroy();
        DebugLog.loge("AppCheckServices - onDestroy");
        // The timer is cancelled first, so no poll runs while the receivers are being
        // unregistered. The static views are cleared after the lock view is dismissed.
        this.timer.cancel();
        this.timer = null;

        unregisterReceiver(this.mReceiver);
        if (this.mScreenReceiver != null) {
            unregisterReceiver(this.mScreenReceiver);
        }
        unregisterReceiver(this.changeTimeReceiver);
        dismissLockView();
        sLockView = null;
        sLockViewLandscape = null;
    }

    /**
     * On API 26+, startForeground runs at the start of every command. When the system restarts
     * this sticky service it passes a null intent; with flags 0 or a missing action, needShow
     * re-posts the notification if app lock is enabled.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService();
        }


        boolean needShow = true;

        if (intent == null) {
            needShow = flags == 0;
        } else {
            if (intent.getAction() == null) {
                needShow = flags == 0;
            } else {
                switch (intent.getAction()) {
                    case "ACTION_START_FOREGROUND_SERVICE":
                        if (dataManager().isAppLockEnabled()) {
                            if (dataManager().isAppLockEnabled()) {
                                startForegroundService();
                            }
                        }
                        needShow = false;
                        break;
                    case "ACTION_STOP_FOREGROUND_SERVICE":
                        // The stop action stops the service only when app lock is disabled. While
                        // it is enabled, the service stays in the foreground.
                        if (dataManager().isAppLockEnabled()) {
                            if (dataManager().isAppLockEnabled()) {
                                startForegroundService();
                            }
                        } else {
                            // App lock was turned off: the checking service goes away.
                            stopSelf();
                        }
                        needShow = false;
                        break;
                    default:
                        needShow = false;
                }
            }
        }

        if (needShow) {
            if (dataManager().isAppLockEnabled()) {
                if (dataManager().isAppLockEnabled()) {
                    startForegroundService();
                }
            }
        }


        // START_STICKY asks the system to recreate the service after killing it. The recreated
        // service gets the null-intent path above.
        return START_STICKY;
    }

    public void onTaskRemoved(Intent intent) {
        Timber.e("onTaskRemoved");
        // Removing the app's task from recents schedules a restart through the alarm.
        selfRestartThisService();
        super.onTaskRemoved(intent);
    }

    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLockUtils.setLocale(newBase));
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public Context mContext = null;
    /**
     * Handles the two in-app actions registered in onCreate: a successful password reset hides the
     * lock, and a popup request shows it for mCurrentAppNeedLock.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Timber.d("AppCheckServices onReceive %s", intent.getAction());
            if (TextUtils.equals(intent.getAction(), "INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS")) {
                dismissLockView();

            } else if (TextUtils.equals(intent.getAction(), "INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP")) {
                showLockView();
            }
        }
    };

    /**
     * One-shot alarm with request code 1001. The trigger is an absolute elapsed-realtime value of
     * 1000 ms after boot, which has already passed on a running device, so the alarm is due at
     * once. The intent has no action, so onStartCommand takes its null-action branch.
     */
    public void selfRestartThisService() {
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000L, PendingIntent.getService(getApplicationContext(), 1001, new Intent(getApplicationContext(),
                        AppCheckServicesLock.class),
                PendingIntent.FLAG_ONE_SHOT));
    }

    /**
     * Package that isConcernedAppIsInForeground last found needing a lock. showLockView and the
     * duplicate check in updateTask read it.
     */
    public String mCurrentAppNeedLock = "";

    public void showLockView() {
        // Steps in order: mark the current app locked, save the package under APP_ID_NEED_LOCK,
        // stop any running lock view, then start a new one. The new view starts only if overlays
        // are allowed, which is always the case below API 23; without permission no lock appears.
        dataManager().saveIsCurrentAppUnlocked(false);
        MyDataManager.getInstance(this.mContext).mPrefs.saveString("APP_ID_NEED_LOCK", mCurrentAppNeedLock);
        dismissLockView();
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this.mContext)) {
            Intent intent = new Intent(this.mContext, LockViewService.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextCompat.startForegroundService(this.mContext, intent);
        }
    }

    public final void startForegroundService() {
        SharedPreferences preferences = getSharedPreferences("lock_pref", Context.MODE_PRIVATE);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
        PendingIntent startPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, StartupMyActivityLock.class), 0);
        RemoteViews collapsedView = new RemoteViews(this.getPackageName(), R.layout.item_notification_foreground);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose ID already exists does not change its importance, so
            // calling this on every start is harmless.
            String CHANNEL_ID = "app_lock_checking";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "AppLock Checking Service", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);

            builder = new Notification.Builder(this, CHANNEL_ID);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        } else {
            builder = new Notification.Builder(this);
        }

        builder
                .setSound(null)
                .setSmallIcon(R.drawable.ic_notification).setContentIntent(pendingIntent).setContent(collapsedView);
        Notification notification = builder.build();

        // The same ID, 142, is used on every call, so repeated calls update one notification
        // instead of adding new ones.
        startForeground(142, notification);
    }

    public TimerTask updateTask = new TimerTask() {
        public void run() {
            if (dataManager() == null) {
                return;
            }
            if (!dataManager().isAppLockEnabled()) {
                return;
            }

            // The locked list is reloaded on each tick, so changes take effect within about 200
            // ms.
            mListAppsNeedLock = dataManager().getAppsLocked();

            int foregroundState;
            try {
                foregroundState = isConcernedAppIsInForeground();
            } catch (Exception e) {
                DebugLog.loge(e);
                // Any exception from the check is treated as 90, so the timer thread keeps running
                // and the lock view is left as it is.
                foregroundState = 90;
            }

            switch (foregroundState) {
                case 91:
                    String previousAppLocked = dataManager().mPrefs.prefs.getString("previousAppLocked", "");
                    // This keeps the lock from restarting every 200 ms for the same app. matches
                    // treats the stored value as a regular expression: "com.a.b" matches itself,
                    // and an empty stored value matches only an empty name.
                    if (mCurrentAppNeedLock.matches(previousAppLocked)) {
                        return;
                    }

                    DebugLog.loge("\n-----------------\nshowLockView for app: " + mCurrentAppNeedLock + "\n-----------------\n");
                    showLockView();
                    dataManager().savePreviousAppLocked(mCurrentAppNeedLock);
                    break;
                case 92: {
                    // Hides the lock and clears the stored app, so the next locked app brings up
                    // the lock again.
                    dismissLockView();
                    dataManager().savePreviousAppLocked("");
                }
                return;
                default:
                    break;
            }
        }
    };
}
