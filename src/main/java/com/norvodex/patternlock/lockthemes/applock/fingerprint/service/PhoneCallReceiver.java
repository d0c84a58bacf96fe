/*
 * Turns raw PHONE_STATE broadcasts into call events for subclasses. onReceive drops other actions
 * and maps the state extra to a TelephonyManager constant. onCallStateChanged then compares that
 * constant with the previous state to choose which abstract callback to fire. The four static
 * fields carry one call across broadcasts and are shared by every instance and subclass in the
 * process, so only one call is tracked at a time.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Listens to PHONE_STATE and turns the ringing/offhook/idle transitions into call callbacks.
 * A new receiver instance handles every broadcast, so the call state is kept in static fields.
 */
public abstract class PhoneCallReceiver extends BroadcastReceiver {

    /**
     * Starts as idle, so the first offhook seen after the process starts counts as an outgoing
     * call. Static fields reset when the process dies, so a call that spans a restart is tracked
     * again from idle.
     */
    public static int lastState = TelephonyManager.CALL_STATE_IDLE;
    public static Date callStartTime;
    public static boolean isIncoming;
    public static String savedNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // May be null. If the same state is broadcast again with the number, the same-state branch
        // of onCallStateChanged fills savedNumber.
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        int state;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateStr)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateStr)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(stateStr)) {
            state = TelephonyManager.CALL_STATE_IDLE;
        } else {
            // A missing or unknown state value is ignored and leaves lastState unchanged.
            return;
        }
        onCallStateChanged(context, state, number);
    }

    /**
     * Ringing starts an incoming call; offhook after ringing answers it, offhook from idle starts
     * an outgoing call; idle ends the call, or reports a missed call when it was still ringing.
     * The same state broadcast twice (with and without the number) is handled once.
     */
    public void onCallStateChanged(Context context, int state, String number) {
        // Example: RINGING arrives without a number, then RINGING arrives again with it. The
        // second broadcast lands here, stores the number and fires no callback.
        if (lastState == state) {
            if (number != null && savedNumber == null) {
                savedNumber = number;
            }
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                savedNumber = number;
                onIncomingCallReceived(context, number, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // The start time is reset on pickup, so an answered incoming call reports its
                // duration from the answer, not from the first ring.
                callStartTime = new Date();
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = true;
                    onIncomingCallAnswered(context, savedNumber, callStartTime);
                } else {
                    isIncoming = false;
                    savedNumber = number;
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // Traces: IDLE→RINGING→IDLE gives onMissedCall. IDLE→RINGING→OFFHOOK→IDLE gives
                // onIncomingCallAnswered and then onIncomingCallEnded. IDLE→OFFHOOK→IDLE gives
                // onOutgoingCallEnded.
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onMissedCall(context, savedNumber, callStartTime);
                } else if (isIncoming) {
                    onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                }
                // Cleared so the next call starts without a number, and the same-state branch can
                // fill it in.
                savedNumber = null;
                break;
        }
        // Updated only after the callbacks, so while they run, lastState still holds the state the
        // call came from.
        lastState = state;
    }

    public abstract void onIncomingCallReceived(Context ctx, String number, Date start);

    public abstract void onIncomingCallAnswered(Context ctx, String number, Date start);

    public abstract void onIncomingCallEnded(Context ctx, String number, Date start, Date end);

    public abstract void onOutgoingCallEnded(Context ctx, String number, Date start, Date end);

    public abstract void onMissedCall(Context ctx, String number, Date start);
}
