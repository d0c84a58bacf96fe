/*
 * Unlock screen variant that confirms a secondary password. It uses its own layout and sends both
 * forgot-password paths to the recovery screen with a flag marking the secondary password. Its
 * caller gets RESULT_OK once the password is confirmed, either directly or through a successful
 * recovery. Back just closes it without setting a result.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.MyDataForgotPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.utility.DebugLog;

import norvodex.patternlock.lockthemes.applock.R;

public class ConfirmAllLock2ndPassActivity extends UnlockAppCheckOnResume2Activity {

    @Override
    public void OnClickForgotPassword(View view) {
            view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

        Intent data = new Intent(ConfirmAllLock2ndPassActivity.this, MyDataForgotPassActivity.class);
        data.putExtra("EXTRA_FORGOT_SECONDARY_PASSWORD", true);
        // Request code 14123 is the one onActivityResult matches, and both forgot paths use it.
        startActivityForResult(data, 14123);


    }

    @Override
    public void forgotPassword() {
        Intent data = new Intent(ConfirmAllLock2ndPassActivity.this, MyDataForgotPassActivity.class);
        data.putExtra("EXTRA_FORGOT_SECONDARY_PASSWORD", true);
        startActivityForResult(data, 14123);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.activity_confirm_2nd_pass;
    }

    @Override
    public UnlockAppViewApp getUnlockAppView() {
        return (UnlockAppViewApp) findViewById(R.id.view_unlock_app);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a recovery that returns RESULT_OK counts; any other result leaves this screen on
        // its password prompt.
        if (requestCode == 14123) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                // Calls the parent handler directly with an empty action, bypassing this class's
                // override; the result was already set on the line above.
                super.onPasswordConfirmed("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super and without setting a result, so the caller sees
        // RESULT_CANCELED unless a result was set earlier.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.loge("Confirm2ndPassActivity");
    }

    @Override
    public void onPasswordConfirmed(String nextAction) {
        // The result is set before handing off to the parent, so it is already in place if that
        // handler finishes the activity.
        setResult(RESULT_OK);
        super.onPasswordConfirmed(nextAction);
    }
}
