// Stand-in for the multidots FingerPrintAuth library (not served by a registry): the callback that
// FingerPrintAuthHelper reports to.
package com.multidots.fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerPrintAuthCallback {

    /** The device has no fingerprint sensor. */
    void onNoFingerPrintHardwareFound();

    /** The sensor exists but no fingerprint is enrolled. */
    void onNoFingerPrintRegistered();

    /** Android below 6.0 has no fingerprint API. */
    void onBelowMarshmallow();

    /** A fingerprint was recognised. */
    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    /**
     * Authentication did not succeed. Codes (the helper's constants): 456 the finger was not
     * recognised, 843 a recoverable problem (e.g. dirty sensor), 566 an unrecoverable error that
     * ended the scan (e.g. lockout).
     */
    void onAuthFailed(int errorCode, String errorMessage);
}
