package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;

public class StopAppLockInMainForgeGroundActivity extends UnlockAppCheckOnResume2Activity {
    @Override
    public void onAuthenSuccess() {
        // A recognised finger turns app lock off as the password does, instead of opening home.
        onPasswordConfirmed(null);
    }

    @Override
    public void onPasswordConfirmed(String nextAction) {
        // App lock is turned off before the task is closed, and the service is started again
        // afterwards so it reads the new setting.
        mDataManager.setAppLockEnable(false);
        finishAffinity();
        ContextCompat.startForegroundService(getApplicationContext(), new Intent(getApplicationContext(), AppCheckServicesLock.class));
    }
}
