/*
 * Reacts to call callbacks from PhoneCallReceiver by replacing the app lock view with a call-time
 * lock view. When a call rings and incoming-call locking is on, it stops LockViewService and, 500
 * ms later, starts LockViewPhoneCallService. An ended or missed incoming call dismisses that view.
 * The static isIncomingCallRing flag records whether a call is ringing, and every other callback
 * resets it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.utility.DebugLog;

import java.util.Date;

public class CallReceiverApp extends PhoneCallReceiver {
    public final String TAG = getClass().getSimpleName();


    public static boolean isIncomingCallRing = false;

    @Override
    public void onIncomingCallReceived(final Context ctx, String number, Date start) {
        isIncomingCallRing = true;
        DebugLog.loge("");
        // The flag was just set to true, so only the incoming-call setting decides. With the
        // setting off, any call-lock view is dismissed instead.
        if (isIncomingCallRing && MyDataManager.getInstance(ctx).isLockIncommingCall()) {
            if (!PatternLockUtils.isServiceRunning(ctx, LockViewPhoneCallService.class)) {
                if (PatternLockUtils.isServiceRunning(ctx, LockViewService.class)) {
                    ctx.stopService(new Intent(ctx, LockViewService.class));
                }

                // new Handler() binds to the current thread's looper. The 500 ms delay comes after
                // LockViewService is stopped, and any earlier call-lock view is dismissed before
                // the new one starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLockViewPhoneCall(ctx);
                        Intent intent = new Intent(ctx, LockViewPhoneCallService.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.putExtra("EXTRA_MUST_HIDE_FINGERPRINT", true);
                        }
                        ContextCompat.startForegroundService(ctx, intent);
                    }
                }, 500);
            }
        }
        else {
            dismissLockViewPhoneCall(ctx);
        }
    }
    public static void dismissLockViewPhoneCall(Context ctx) {
        if (PatternLockUtils.isServiceRunning(ctx, LockViewPhoneCallService.class)) {
            Intent intent = new Intent(ctx, LockViewPhoneCallService.class);
            ctx.stopService(intent);
        }
    }

    @Override
    public void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
        isIncomingCallRing = false;
        dismissLockViewPhoneCall(ctx);
    }

    @Override
    public void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
        // Unlike the incoming callbacks, an ended outgoing call only resets the flag and leaves
        // any call-lock view in place.
        isIncomingCallRing = false;

    }

    @Override
    public void onMissedCall(Context ctx, String number, Date start) {
        isIncomingCallRing = false;

        dismissLockViewPhoneCall(ctx);
    }

    @Override
    public void onIncomingCallAnswered(Context ctx, String number, Date start) {
        isIncomingCallRing = false;
    }
}
