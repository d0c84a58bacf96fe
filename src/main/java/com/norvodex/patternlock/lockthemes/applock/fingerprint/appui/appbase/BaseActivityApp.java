/*
 * Serves as the base screen for the app lock, telling apart a user moving between the app's own
 * screens from one leaving it, and relocking on return. Starting an in-package activity or
 * finishing sets isAppAlive; onStop turns a false isAppAlive into isAppLocked once setup is
 * finished; onResume then shows the unlock screen and clears the flag. Each instance registers two
 * receivers in onCreate, one for clear-data and finish requests and a local one that finishes or
 * recreates screens, and removes both in onDestroy. It also holds helpers for dialogs, toasts,
 * keyboard hiding, scheduled service checks and restarts.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyAskGetProversionDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.MyDataForgotPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.UnlockAppCheckOnResume2Activity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockAlarmReceiver;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.MyJobService;

import io.paperdb.Paper;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

public abstract class BaseActivityApp extends AppCompatActivity implements AppBaseMvpView {

    /**
     * Held so cancelCountDownTimer can stop and drop it; nothing in this class starts it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set to true in onCreate; while true, dispatchTouchEvent hides the keyboard after a tap lands
     * outside the focused EditText.
     */
    public boolean isAutoHideKeyboardWhenTouchOver;
    /**
     * True while the user moves inside the app: set by in-package launches, the device-admin
     * request and finish, and cleared in onResume when no lock is due. onStop relocks only when it
     * is false.
     */
    public boolean isAppAlive;
    /**
     * Last toast shown, kept so showToast can cancel it before showing the next.
     */
    public Toast mToast;
    /**
     * Dialog from dieByOtherAppCleanKilled; dismissNoticeDialog closes and clears it.
     */
    public AlertDialog noticeDialog;
    public boolean isAppVisible;
    /**
     * Device-admin dialog; its isShowing check stops a second one from stacking, and onDestroy
     * dismisses it.
     */
    public MaterialDialog mMaterialDialog;

    // true is lock, false is unlock
    public boolean isAppLocked = false;
    /**
     * Simple name of the concrete subclass, used as the Timber tag and in log lines.
     */
    public final String className;
    /*Finishes all activities, or recreates this one when asked to*/
    public BroadcastReceiver killAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true extra rebuilds only this activity; a missing or false extra finishes the
            // whole task through finishAllActivities.
            if (intent.getBooleanExtra("norvodex.patternlock.lockthemes.applock.RE_CREATE_ACTIVITY", false)) {
                recreate();
            } else {
                finishAllActivities();
            }
        }
    };

    public BaseActivityApp() {
        this.className = this.getClass().getSimpleName();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every subclass gets its resources through the context returned by
        // AppLockUtils.setLocale, so the chosen language is in place before any view is inflated.
        super.attachBaseContext(AppLockUtils.setLocale(newBase));
    }

    public void AppstartActivity(Intent intent) {
        // The flag is added to the caller's own intent object, so that intent keeps it after this
        // call.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        super.startActivity(intent);
        // Only targets in this app's own package mark the app as alive, so onStop does not lock
        // for them.
        if (intent.getComponent() != null && getPackageName().equals(intent.getComponent().getPackageName())) {
            setIsMyAppAlive(true);
        }
    }

    /**
     * The new screen starts before finish, and finish itself marks the app as alive, so leaving a
     * screen this way does not relock.
     */
    public void AppstartActivityAndFinish(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
        finish();
    }

    /**
     * Adds only FLAG_ACTIVITY_NEW_TASK; unlike AppstartActivity it neither excludes the screen
     * from recents nor sets isAppAlive itself.
     */
    public void AppstartActivityClearTask(Class<? extends Activity> activityClazz) {
        Intent intent = new Intent(this, activityClazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // Asks the user to grant device admin rights
    public void LockrequestDeviceAdmin() {
        // Returns while a device-admin dialog is already on screen, so repeated calls never stack
        // dialogs.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.lbl_enable_device_admin_title);
        builder.content(R.string.lbl_description_bind_device_admin_permission);
        builder.negativeText(R.string.action_cancel);
        builder.positiveText(R.string.action_go_settings);
        // Marking the app alive when the user accepts keeps the following onStop from locking the
        // app.
        builder.onPositive((dialog, which) -> {
            MyPolicyManager.getInstance().requestDeviceAdmin(this);
            setIsMyAppAlive(true);
        });
        MaterialDialog dialog = mMaterialDialog = builder.build();
        // Any exception from show() is swallowed, so a dialog that cannot be shown leaves the
        // activity running; mMaterialDialog still points at the built dialog.
        try {
            dialog.show();
        } catch (Exception ex) {
            // No-op
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Focus is read before dispatch, so the keyboard logic runs only if an EditText held focus
        // when the touch arrived; w is read again because dispatch may move focus.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText && isAutoHideKeyboardWhenTouchOver) {
            View w = getCurrentFocus();
            if (w == null) {
                return ret;
            }
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Shifts screen coordinates into the parent's space used by getLeft and getRight.
            // Example: a view at screen x 100 with left 20 and a tap at raw x 50 gives 50 + 20 -
            // 100 = -30, which is below 20, so the tap is outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Only ACTION_UP is tested; the x test treats the right edge as outside while the y
            // test treats the bottom edge as inside.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight() || y < w.getTop()
                    || y > w.getBottom())) {
                // Failures while getting the window token, such as no focused view, are swallowed.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow()
                            .getCurrentFocus().getWindowToken(), 0);
                } catch (Exception ex) {
                    // No-op
                }
            }
        }
        return ret;
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish marks the app as alive, so the onStop that follows does not lock it.
        setIsMyAppAlive(true);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public MyDataManager getDataManager() {
        return MyDataManager.getInstance(getApplicationContext());
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    /**
     * An intent with extras stops at the first branch: it finishes only if
     * EXTRA_KEY_FINISH_ACTIVITY is present, and its action is never checked. The action checks run
     * only for intents without extras.
     */
    public void handleOnReceiver(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")) {
                finish();
            }
        } else if ("INTENT_ACTION_CLEAR_APPLOCK_DATA".equals(intent.getAction())) {
            onDataCleared();
        } else if ("INTENT_ACTION_REQUEST_FINISH_APP".equals(intent.getAction())) {
            finish();
        }
    }

    public boolean isAppLocked() {
        // A pending lock is ignored while PatternLockUtils reports the app as just unlocked.
        return isAppLocked && !PatternLockUtils.isAppLockHasJustBeenUnlocked();
    }

    public boolean isEnableUseAccess() {
        return ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(this);
    }

    /**
     * The startup and forgot-password screens never launch the unlock screen, never set the lock
     * flag in onStop and never record the last-used time.
     */
    public final boolean isSpecialActivity() {
        return (this instanceof StartupMyActivityLock) ||
                (this instanceof MyDataForgotPassActivity);
    }

    public void killOnRestartApp() {
        Timber.d(className + " killOnRestartApp");
        // The extra tells the startup screen that it was opened by a restart.
        Intent launcherComponent = new Intent(this, StartupMyActivityLock.class);
        launcherComponent.putExtra("RESTART_APP_BY_CHANGE_LANGUAGE", true);
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Fires 100 ms from now; the random request code from 0 to 99999 with FLAG_CANCEL_CURRENT
        // gives each call a fresh PendingIntent. The alarm is set before finishAllActivities
        // closes the task, so the startup screen opens after every screen has closed.
        mAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, PendingIntent
                .getActivity(this, (int) (Math.random() * 100000), launcherComponent, PendingIntent.FLAG_CANCEL_CURRENT));
        finishAllActivities();
    }

    public Class<? extends Activity> mainActivity() {
        return MainActivityHomeLock.class;
    }

    /**
     * Default reaction to INTENT_ACTION_CLEAR_APPLOCK_DATA; subclasses can override it.
     */
    public void onDataCleared() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.tag(className);
        // Reset to true on every create, so a subclass must call
        // setAutoHideKeyboardWhenTouchOver(false) after super.onCreate to turn it off.
        isAutoHideKeyboardWhenTouchOver = true;
        // These receivers are used to handle
        //      1. clear applock data.
        //      2. Request finish for a particular activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_CLEAR_APPLOCK_DATA");
        filter.addAction("INTENT_ACTION_REQUEST_FINISH_APP");
        // Registered through AppLockUtils.registerReceiverNotExported; onDestroy removes it
        // through the overridden unregisterReceiver.
        AppLockUtils.registerReceiverNotExported(this, broadcastReceiver, filter);

        // Goes through LocalBroadcastManager, so it hears only broadcasts sent inside this
        // process.
        registerKillAllReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the device-admin dialog here keeps it from outliving its activity.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }

        // Uses the overridden unregisterReceiver, which swallows the error raised for a receiver
        // that is not registered.
        unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(killAllReceiver);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Needs both a pending lock and finished setup; before setup the app is never locked.
        if (isAppLocked() && PatternLockUtils.isAppSetupFinished()) {
            // Special screens clear the lock without showing the unlock screen.
            if (!isSpecialActivity()) {
                Intent intent = new Intent(this, UnlockAppCheckOnResume2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // FLAG_ACTIVITY_SINGLE_TOP reuses the unlock screen if it is already on top
                // instead of stacking another.
                startActivity(intent);
            }
            // The flag is cleared right after the unlock screen is launched, so later resumes of
            // this screen do not launch it again.
            unLockApp();
        } else {
            // Resetting isAppAlive on an ordinary resume means the next onStop locks unless the
            // user moves to another in-app screen first.
            setIsMyAppAlive(false);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.e("onStop : " + isAppAlive);
        if (!isSpecialActivity()) {
            // Records when the app was last left, keyed by KEY_LAST_TIME_USED_APP in Paper's
            // default book.
            Paper.book().write("KEY_LAST_TIME_USED_APP", System.currentTimeMillis());
        }
        // 1. Check if app is done initialize
        // 2. Lock app state if the app was left
        if (!isAppAlive && PatternLockUtils.isAppSetupFinished() && !isSpecialActivity()) {
            isAppLocked = true;
        }

        // Clears IS_OPENING_ADS on every stop, whatever the lock state.
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_OPENING_ADS", false);
    }

    public void periodicCheckRunServiceLockApp() {
        // schedule a periodic check that the lock service is running
        try {
            Timber.d("FirebaseDispaster using: ");
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
            // A recurring job that replaces any job with the same tag, is kept across reboots by
            // Lifetime.FOREVER and runs 25 to 30 seconds after each trigger.
            Job myJob = dispatcher.newJobBuilder()
                    .setService(MyJobService.class) // the JobService that will be called
                    .setTag("MyJobService")        // uniquely identifies the job
                    .setRecurring(true)
                    .setReplaceCurrent(true)
                    .setLifetime(Lifetime.FOREVER)
                    .setTrigger(Trigger.executionWindow(25, 30))
                    .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                    .build();
            dispatcher.schedule(myJob);
        } catch (Exception e) {
            Timber.d("FirebaseDispaster error: " + e.getMessage());
            // If the dispatcher fails, falls back to a repeating AlarmManager broadcast to
            // LockAlarmReceiver every 15 minutes (900000 ms), first firing now.
            try {
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 999, new Intent(this, LockAlarmReceiver.class), 0);
                int interval = 15 * 60 * 1000;
                if (alarmManager != null) {
                    // Any earlier alarm for the same PendingIntent is cancelled before the new
                    // schedule is set.
                    alarmManager.cancel(alarmIntent);
                }
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, alarmIntent);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public void registerKillAllReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(killAllReceiver,
                new IntentFilter("norvodex.patternlock.lockthemes.applock.KILL_ALL_ACTIVITY"));
    }

    public void setAutoHideKeyboardWhenTouchOver(boolean autoHideKeyboard) {
        isAutoHideKeyboardWhenTouchOver = autoHideKeyboard;
    }

    public void setBackgroundLock(View v, Drawable drawable) {
        if (v == null) return;
        v.setBackground(drawable);
    }

    public void setIsMyAppAlive(boolean alive) {
        isAppAlive = alive;
        Timber.d("setIsAppAlive : " + isAppAlive);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

        // As in AppstartActivity, only launches into this app's own package mark the app as alive.
        if (intent.getComponent() != null && getPackageName().equals(intent.getComponent().getPackageName()))
            setIsMyAppAlive(true);
    }

    public void startActivityNowMy(Class<? extends Activity> activityClazz) {
        startActivity(new Intent(this, activityClazz));
    }

    public void startMyAppCheckService() {
        AppCheckServicesLock.startMy(this);
    }

    public void unLockApp() {
        this.isAppLocked = false;
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Errors from unregistering, such as a receiver that was never registered, are printed and
        // swallowed.
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleOnReceiver(intent);
        }
    };

    public void showToast(String message) {
        Timber.d("show toast: %s", message);
        // Cancelling the earlier toast makes a new message replace it at once instead of queueing
        // behind it; the application context keeps the toast from holding this activity.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }

        mToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void showToastResource(int resourceId) {
        showToast(getString(resourceId));
    }

    @SuppressLint("ObsoleteSdkInt")
    public void finishAllActivities() {
        try {
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity; any exception is swallowed.
            finishAffinity();
        } catch (Exception ex) {
            // No-op
        }
    }

    public void dieByOtherAppCleanKilled() {
        // Any earlier notice dialog is closed first, so only one is on screen.
        dismissNoticeDialog();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_notice);
        String message = getString(R.string.please_restart_app_die_by_cleand_app);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                killOnRestartApp();
            }
        });
        // Not cancelable, so the only way out is OK, which restarts the app through
        // killOnRestartApp.
        builder.setCancelable(false);

        noticeDialog = builder.show();
    }

    public void dismissNoticeDialog() {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    public boolean isFingerPrintEnabled() {
        // Needs both the device fingerprint status READY_FOR_USE and the user's setting in
        // MyThemeModules.
        return MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE && MyThemeModules.getInstance().isEnableUseFingerPrint(this);
    }

    public AppBaseApplication getAppInstance() {
        return AppBaseApplication.mInstance;
    }

    public void countProVersionAsk() {
        // Defaults to true, so counting runs until the stored flag is set to false.
        boolean suggestProVersionLater = getDataManager().mPrefs.prefs.getBoolean("IS_SUGGESS_PRO_VERSION_LATER", true);
        if (suggestProVersionLater) {
            int timeCountProVersionAsk = getDataManager().mPrefs.prefs.getInt("TIME_COUNT_ASK_GET_PRO_VERSION", 0);
            Timber.d("TIME_COUNT_PRO: " + timeCountProVersionAsk);
            // The counter cycles 0, 1, 2, 3 and then back to 0; each time it starts again the
            // pro version is offered.
            if (timeCountProVersionAsk >= 3) {
                // Example: a stored count of 3 shows the dialog and writes 0; a stored 1 writes 2
                // and shows nothing.
                new MyAskGetProversionDialog().show(getSupportFragmentManager(), "");
                PreferencesHelperl prefs = getDataManager().mPrefs;
                (prefs.editor = prefs.prefs.edit()).putInt("TIME_COUNT_ASK_GET_PRO_VERSION", 0);
                prefs.editor.apply();
            } else {
                PreferencesHelperl prefs = getDataManager().mPrefs;
                (prefs.editor = prefs.prefs.edit()).putInt("TIME_COUNT_ASK_GET_PRO_VERSION", timeCountProVersionAsk + 1);
                prefs.editor.apply();
            }
        }
    }

    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
