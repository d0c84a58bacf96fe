// Stand-in for the multidots FingerPrintAuth library (not served by a registry): starts and stops a
// fingerprint scan with the platform FingerprintManager and reports the outcome to a
// FingerPrintAuthCallback.
package com.multidots.fingerprintauth;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

@SuppressLint("MissingPermission")
public class FingerPrintAuthHelper {

    static final int CANNOT_RECOGNIZE_ERROR = 456;
    static final int NON_RECOVERABLE_ERROR = 566;
    static final int RECOVERABLE_ERROR = 843;

    private final Context context;
    private final FingerPrintAuthCallback callback;
    private CancellationSignal cancellationSignal;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("context and callback must not be null");
        }
        return new FingerPrintAuthHelper(context, callback);
    }

    /**
     * Starts a scan. A scan already running from this helper is cancelled first. Missing hardware,
     * no enrolled fingerprint or an Android version below 6.0 are reported through the matching
     * callback method instead.
     */
    public void startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onBelowMarshmallow();
            return;
        }
        stopAuth();
        try {
            FingerprintManager manager =
                    (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (manager == null || !manager.isHardwareDetected()) {
                callback.onNoFingerPrintHardwareFound();
                return;
            }
            if (!manager.hasEnrolledFingerprints()) {
                callback.onNoFingerPrintRegistered();
                return;
            }
            CancellationSignal signal = new CancellationSignal();
            cancellationSignal = signal;
            // No CryptoObject is passed, so onAuthSuccess gets null here, while the library
            // authenticates with a keystore-backed cipher.
            manager.authenticate(null, signal, 0, new Callback(signal), null);
        } catch (SecurityException e) {
            cancellationSignal = null;
            callback.onAuthFailed(NON_RECOVERABLE_ERROR, String.valueOf(e.getMessage()));
        }
    }

    /** Cancels the running scan; it reports nothing more after this. */
    public void stopAuth() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private class Callback extends FingerprintManager.AuthenticationCallback {
        private final CancellationSignal signal;

        Callback(CancellationSignal signal) {
            this.signal = signal;
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            if (!signal.isCanceled()) {
                if (cancellationSignal == signal) {
                    cancellationSignal = null;
                }
                callback.onAuthFailed(NON_RECOVERABLE_ERROR, String.valueOf(errString));
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            if (!signal.isCanceled()) {
                callback.onAuthFailed(RECOVERABLE_ERROR, String.valueOf(helpString));
            }
        }

        @Override
        public void onAuthenticationFailed() {
            if (!signal.isCanceled()) {
                callback.onAuthFailed(CANNOT_RECOGNIZE_ERROR, "Fingerprint not recognized");
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            if (!signal.isCanceled()) {
                if (cancellationSignal == signal) {
                    cancellationSignal = null;
                }
                callback.onAuthSuccess(result.getCryptoObject());
            }
        }
    }
}
