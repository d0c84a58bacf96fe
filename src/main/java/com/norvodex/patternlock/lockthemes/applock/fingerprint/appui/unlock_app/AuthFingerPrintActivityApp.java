/*
 * Runs a fingerprint scan on its own screen and reports each outcome to other components as a
 * local broadcast carrying an error code and a message. The scan starts in onCreate only when the
 * sensor is ready and the fingerprint option is on. Otherwise the screen finishes at once, and
 * onResume also finishes it whenever app lock or fingerprint has been turned off. A success is
 * broadcast and then closes the screen, while a failure is only broadcast and the screen stays
 * open. Cleanup stops the scan, drops the helper and unregisters the receiver, and it is guarded
 * by a null check on the helper.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

public class AuthFingerPrintActivityApp extends Activity implements FingerPrintAuthCallback {
    public static final int INITIAL_CODE = 0;
    public final String TAG = getClass().getSimpleName();
    public FingerPrintAuthHelper mFingerPrintAuthHelper;
    /**
     * Listens on the action registered in onCreate, so another component can close this screen
     * with a local broadcast.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) { // Received Result
                String errorMessage = intent.getStringExtra("errorMessage");
                if ("finish_now" == errorMessage) {

                        // Nulling the helper after stopping means onDestroy, which checks the same
                        // field, will not stop the scan or unregister the receiver a second time.
                        if (mFingerPrintAuthHelper != null) {
                            Timber.d(TAG + " stopAuth");
                            mFingerPrintAuthHelper.stopAuth();
                            mFingerPrintAuthHelper=null;
                            LocalBroadcastManager.getInstance(AuthFingerPrintActivityApp.this).unregisterReceiver(mMessageReceiver);
                        }
                    finish();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_finger_print);
        // A tap anywhere on the root view closes the screen, and onDestroy then stops any running
        // scan.
        findViewById(R.id.view_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The receiver is registered only when a scan starts, so it is unregistered only where the
        // scan is also stopped.
        if (isEnableAuthenFingerPrint()) {
            Timber.d(TAG + " startAuth");
            LocalBroadcastManager.getInstance(AuthFingerPrintActivityApp.this).
                    registerReceiver(mMessageReceiver,
                            new IntentFilter("norvodex.patternlock.lockthemes.applock.action"));

            // The activity serves as both context and callback, so results arrive in the onAuth
            // methods below.
            mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
            mFingerPrintAuthHelper.startAuth();
        } else {
            // Without a scan to run, the screen closes at once.
            finish();
        }
    }

    /**
     * True only when the sensor status equals READY_FOR_USE and the fingerprint option is enabled.
     * Both are read fresh on each call, so onResume sees changes made while the screen was away.
     */
    public final boolean isEnableAuthenFingerPrint() {
        return (MyThemeAndroidUtils.myFingerPrintStatus(AuthFingerPrintActivityApp.this) == MyFingerPrintStatus.READY_FOR_USE)
                && MyThemeModules.getInstance().isEnableUseFingerPrint(AuthFingerPrintActivityApp.this);
    }

    @Override
    public void onDestroy() {
        Timber.d(TAG + " JDOEonDestroy");
        if (mFingerPrintAuthHelper != null) {
            mFingerPrintAuthHelper.stopAuth();
            mFingerPrintAuthHelper = null;
            LocalBroadcastManager.getInstance(AuthFingerPrintActivityApp.this).unregisterReceiver(mMessageReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rechecked on every resume: if app lock was switched off or fingerprint became unusable while
     * paused, the screen closes and onDestroy releases the scan.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d(TAG + " JDOEonREUSME");
        if (!ApplicationLockModules.getInstant().dataManager.isAppLockEnabled() ||
                !isEnableAuthenFingerPrint()) {
            finish();
        }
    }

    @Override
    public void onNoFingerPrintHardwareFound() {

    }

    @Override
    public void onNoFingerPrintRegistered() {

    }

    @Override
    public void onBelowMarshmallow() {

    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        // Broadcasts code 442 with message "success", then finishes, and onDestroy stops the scan.
        sendMessageStatusAuthen(442, "success");
        finish();
    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        // Forwards the library's code and message unchanged and leaves the screen open.
        sendMessageStatusAuthen(errorCode, errorMessage);
    }

    /**
     * Goes through LocalBroadcastManager, so only receivers in this process registered for the
     * same action see it; they read the extras errorCode and errorMessage.
     */
    public void sendMessageStatusAuthen(int errorCode, String errorMessage) {
        Intent resultAuthenReceiver = new Intent("com.tohsoft.result.authen");
        resultAuthenReceiver.putExtra("errorCode", errorCode);
        resultAuthenReceiver.putExtra("errorMessage", errorMessage);
        LocalBroadcastManager.getInstance(AuthFingerPrintActivityApp.this).sendBroadcast(resultAuthenReceiver);
    }
}
