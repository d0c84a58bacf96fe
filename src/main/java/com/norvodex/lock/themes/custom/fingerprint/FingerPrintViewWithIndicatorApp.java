/*
 * Shows a fingerprint lock screen and runs a FingerPrintAuthHelper scan from it. startAuthFinger
 * begins a scan, and the helper reports back through onAuthSuccess or onAuthFailed, which pass
 * results to registered listeners or schedule a retry. Scanning state, the helper, the retry
 * counter and both listener lists are static, so every instance of this view shares one scan. The
 * isScanning guard stops a second start while a scan is active. stopAuthFinger resets all that
 * shared state and also drops the password-check listeners, so they must be registered again
 * before each scan.
 */
package com.norvodex.lock.themes.custom.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.utils.AppModuleEvent;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import norvodex.patternlock.lockthemes.applock.R;

@SuppressLint("LongLogTag")
public class FingerPrintViewWithIndicatorApp extends RelativeLayout implements FingerPrintAuthCallback {

    /**
     * Receives back, success and failure events; shared by every instance and holds each listener
     * at most once.
     */
    public static List<ItfFingerPrintListener> sItfFingerPrintListenerList  = new ArrayList<>();
    /**
     * Counts the retries after error 566 since the last reset; stopAuthFinger sets it back to 0.
     */
    public static volatile int mTryUnlockByFinger = 0;
    /**
     * hashCode of the instance that started the current scan, or -1 when no scan is running.
     */
    public static volatile int isScanningHashCode = -1;
    public static volatile boolean isScanning = false;

    public ImageView imvAppLocked;
    public TextView tvTitleLocked;
    public TextView tvStatusAuth;
    public ImageView imvFingerPrint;

    @SuppressLint("StaticFieldLeak")
    public static FingerPrintAuthHelper sFingerPrintAuthHelper = null;
    public View viewContainer;
    /**
     * Cleared by stopAuthFinger, including after a success, so callers must register again for
     * each scan.
     */
    public static List<CheckAuthUnlockListenerApp> sCheckAuthUnlockListenerList = new ArrayList<>();
    public Button btnBack;

    public FingerPrintViewWithIndicatorApp(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs before any findViewById below, and subclasses override it to choose the layout;
        // whatever it inflates must contain every id looked up here, or the setVisibility and
        // setOnClickListener calls fail.
        inflateLayout();

        viewContainer = findViewById(R.id.view_container);
        imvAppLocked = (ImageView) findViewById(R.id.imv_app_locked);
        tvTitleLocked = (TextView) findViewById(R.id.tv_title_locked);

        tvStatusAuth = (TextView) findViewById(R.id.tv_status_authen);
        tvStatusAuth.setVisibility(View.VISIBLE);

        imvFingerPrint = (ImageView) findViewById(R.id.imv_fingerprint);
        // The icon fades in and grows from 80% to full size over 250 ms, starting 50 ms after
        // construction.
        imvFingerPrint.postDelayed(new Runnable() {
            @Override
            public void run() {
                imvFingerPrint.setVisibility(View.VISIBLE);
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(new AlphaAnimation(0.0F, 1.0F));
                set.addAnimation(new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F));
                set.setDuration(250L);
                imvFingerPrint.startAnimation(set);
            }
        }, 50);

        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToOtherAuthenUnlock();
            }
        });
    }

    /**
     * Null and already registered listeners are skipped, so repeated calls don't cause duplicate
     * callbacks.
     */
    public static void setItfFingerPrintListener(ItfFingerPrintListener itfFingerPrintListener) {
        if(itfFingerPrintListener != null && !sItfFingerPrintListenerList.contains(itfFingerPrintListener)){
            sItfFingerPrintListenerList.add(itfFingerPrintListener);
        }
    }

    public static void setOnPasswordCheckListener(CheckAuthUnlockListenerApp checkAuthBase) {
        if(checkAuthBase != null && !sCheckAuthUnlockListenerList.contains(checkAuthBase)) {
            sCheckAuthUnlockListenerList.add(checkAuthBase);
        }
    }

    /**
     * Calls every registered listener; with an empty list it does nothing.
     */
    public void backToOtherAuthenUnlock(){
        if(!PatternLockUtils.isEmptyList(sItfFingerPrintListenerList)) {
            for (ItfFingerPrintListener itfFingerPrintListener : sItfFingerPrintListenerList) {
                if (itfFingerPrintListener != null) {
                    itfFingerPrintListener.onBackToOtherUnLock();
                }
            }
        }
    }

    public View getIconAppLocked() {
        return imvAppLocked;
    }

    /**
     * The method that will be used by the inheriting classes to inflated their corresponding layouts.
     * @return the inflated layout view
     */
    public View inflateLayout(){
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint_lock, this);
    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        DebugLog.loge("onAuthFailed - errorCode: " + errorCode);
        // Error 566 is retried quietly, while every other code is reported.
        switch (errorCode) {
            case 566:
                // retry scanning after a short delay
                mHandler.removeCallbacks(retryAuthRunnable);
                mHandler.postDelayed(retryAuthRunnable, 500);
                break;

            default:
                // When no failure listener is registered, scanning is stopped instead of reported.
                if(!PatternLockUtils.isEmptyList(sItfFingerPrintListenerList)) {
                    for (ItfFingerPrintListener itfFingerPrintListener : sItfFingerPrintListenerList) {
                        if (itfFingerPrintListener != null) {
                            itfFingerPrintListener.onAuthFingerPrintFailed(errorCode, errorMessage);
                        }
                    }
                } else {
                    stopAuthFinger();
                    backToOtherAuthenUnlock();
                }
                break;
        }
    }

    /**
     * Acts only while a scan is still marked active, so a stop during the 500 ms delay cancels the
     * retry. Example: the counter goes from 1 to 4 with a restart each time; on the fifth retry it
     * reaches 5, so the view notifies back listeners and stops.
     */
    public Runnable retryAuthRunnable = new Runnable() {
        @Override
        public void run() {
            if(isScanning){
                // The old helper is dropped so startAuthFinger creates a new one.
                if(sFingerPrintAuthHelper != null){
                    sFingerPrintAuthHelper.stopAuth();
                    sFingerPrintAuthHelper = null;
                }
                mTryUnlockByFinger++;
                if(mTryUnlockByFinger >= 5){
                    backToOtherAuthenUnlock();
                    stopAuthFinger();
                } else {
                    DebugLog.loge("Restart auth finger after auth failed: " + mTryUnlockByFinger);
                    // Must be cleared first, otherwise the guard in startAuthFinger would return
                    // without restarting.
                    isScanning = false;
                    startAuthFinger();
                }
            }
        }
    };

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        DebugLog.loge("onAuthSuccess");
        // Both listener lists are notified before stopAuthFinger because that call clears the
        // password-check list.
        if(!PatternLockUtils.isEmptyList(sItfFingerPrintListenerList)) {
            for (ItfFingerPrintListener itfFingerPrintListener : sItfFingerPrintListenerList) {
                if (itfFingerPrintListener != null) {
                    itfFingerPrintListener.onAuthFingerPrintSuccess();
                }
            }
        }
        if(!PatternLockUtils.isEmptyList(sCheckAuthUnlockListenerList)) {
            for (CheckAuthUnlockListenerApp checkAuthUnlockListenerApp : sCheckAuthUnlockListenerList) {
                if (checkAuthUnlockListenerApp != null) {
                    checkAuthUnlockListenerApp.onAuthenSuccess();
                }
            }
        }
        stopAuthFinger();
        // Also posted on the default EventBus for subscribers outside the listener lists.
        EventBus.getDefault().post(AppModuleEvent.FINGER_AUTH_SUCCESS);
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
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Despite the parameter name, true hides the locked-app icon and title; false leaves their
     * visibility unchanged.
     */
    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysShowIconAppLocked) {
        if (alwaysShowIconAppLocked) {
            if (imvAppLocked != null) {
                imvAppLocked.setVisibility(INVISIBLE);
            }

            if (tvTitleLocked != null) {
                tvTitleLocked.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        viewContainer.setBackground(drawable);
    }

    public void setIconLocked(Drawable drawableLocked) {
        imvAppLocked.setImageDrawable(drawableLocked);
    }

    public void setStatusAuthenText(String text) {
        tvStatusAuth.setText(text);

        // The pop-in animation plays only when the text was hidden, so changing a message that is
        // already showing doesn't replay it.
        if (tvStatusAuth.getVisibility() != View.VISIBLE) {
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new AlphaAnimation(0.0F, 1.0F));
            set.addAnimation(new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F));
            set.setDuration(200L);
            tvStatusAuth.startAnimation(set);
        }

        tvStatusAuth.setVisibility(View.VISIBLE);
        imvFingerPrint.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fingerprint));

        // Each call schedules its own clearing 2000 ms later, which hides the text and resets the
        // fingerprint icon.
        tvStatusAuth.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvStatusAuth.setText("");
                tvStatusAuth.setVisibility(View.INVISIBLE);
                imvFingerPrint.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fingerprint));
            }
        }, 2000);
    }

    public void setTextBtnBack(String text) {
        btnBack.setText(text);
    }

    public interface ItfFingerPrintListener {
        void onBackToOtherUnLock();

        void onAuthFingerPrintSuccess();

        void onAuthFingerPrintFailed(int errorCode, String errorMessage);
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view, normally the UI thread.
     */
    public Handler mHandler = new Handler();

    public void startAuthFinger() {
        try {
            // The flag is static, so a repeat call, or a call from another instance, returns here
            // while any scan is active.
            if (isScanning) {
                DebugLog.loge("RETURN when scanning..." + hashCode());
                return;
            }
            isScanning = true;
            // Records which instance owns the running scan.
            isScanningHashCode = hashCode();

            tvTitleLocked.setVisibility(View.INVISIBLE);
            tvStatusAuth.setVisibility(View.INVISIBLE);
            imvFingerPrint.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.VISIBLE);

            // A helper is created only when fingerprint use is enabled, with this view as its
            // callback target.
            if (sFingerPrintAuthHelper == null && PatternLockUtils.isEnableUseFingerPrint(getContext())) {
                sFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(getContext(), this);
            }

            DebugLog.loge("startAuthFinger - hashCode: " + hashCode());
            sFingerPrintAuthHelper.startAuth();
        } catch (Exception e) {
            // Any exception resets the shared flags so a later call can start again.
            DebugLog.loge(e);
            isScanningHashCode = -1;
            isScanning = false;
        }
    }

    public void stopAuthFinger() {
        DebugLog.loge("stopAuthFinger");
        // stopAuth runs only while a scan is marked active; otherwise the helper is kept.
        if (sFingerPrintAuthHelper != null && isScanning) {
            sFingerPrintAuthHelper.stopAuth();
            sFingerPrintAuthHelper = null;
        }
        if(!PatternLockUtils.isEmptyList(sCheckAuthUnlockListenerList)){
            sCheckAuthUnlockListenerList.clear();
        }
        // Resetting here gives each new scan the full five retries.
        mTryUnlockByFinger = 0;
        isScanningHashCode = -1;
        isScanning = false;
    }
}
