/*
 * Runs the forgot-password flow as the view for AppForgotPassPresenter. onCreate either mails a
 * code to the stored restore email or first asks for an address through
 * InputYouSecurityMailDialog, whose changeMail saves the address and sends. The presenter then
 * calls back onCodeSent, onSendCodeFailed or onCodeNotCorrect, and on a match one of the three
 * reset methods, all of which end in openResetScreen. The presenter object itself survives a
 * configuration change, while the status text and whether a code was sent travel in the
 * saved-instance Bundle, so a rotation neither resends the code nor reopens the email dialog.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.InputYouSecurityMailDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.LetsDiySetupActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.presenter.AppForgotPassPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.view.MyForgotPassMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Forgot password: a six-character code is mailed to the security email (asked for first when none
 * is stored), and the right code opens the screen that sets a new password. Opened from the lock
 * overlay, success is also sent as the authentication broadcast LockViewService listens for (heard
 * only while that service still runs: it stops itself 500 ms after opening this screen). A caller
 * waiting for a result gets RESULT_OK.
 */
public class MyDataForgotPassActivity extends BaseActivityApp implements MyForgotPassMvpViewApp,
        InputYouSecurityMailDialog.ItfYourSecurityMailListener, AppViewToolBar.ItfToolbarClickListener {

    /**
     * Either the presenter handed back from the previous instance or a new one; attachView in
     * onCreate and detachView in onDestroy bracket its link to this activity.
     */
    public AppForgotPassPresenter mPresenter;
    public AppViewToolBar mToolbar;
    public TextView tvMessage;
    public EditText edtCode;
    public Button btnConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        mToolbar = new AppViewToolBar(this, findViewById(R.id.view_root));
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.forgot_password));
        tvMessage = findViewById(R.id.tv_forgot_pass_message);
        edtCode = findViewById(R.id.edt_forgot_pass_code);
        btnConfirm = findViewById(R.id.btn_forgot_pass_confirm);
        // The code can be typed only once one has been sent.
        edtCode.setEnabled(false);
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text goes to the presenter unchanged; the presenter decides whether it
                // matches and answers with onCodeNotCorrect or one of the reset methods.
                mPresenter.checkCode(edtCode.getText().toString());
            }
        });

        // A presenter kept across a configuration change still holds the code that was mailed.
        AppForgotPassPresenter retained = (AppForgotPassPresenter) getLastCustomNonConfigurationInstance();
        mPresenter = retained != null ? retained : new AppForgotPassPresenter();
        mPresenter.attachView(this);
        // Set on every create so that a retained presenter sees this activity's intent and not the
        // one it was first given.
        mPresenter.mIntent = getIntent();

        // Puts back the status text written in onSaveInstanceState; without this, a rotation would
        // show the layout's default text.
        if (savedInstanceState != null) {
            tvMessage.setText(savedInstanceState.getCharSequence("forgot_pass_message"));
        }
        String email = getThemeModules().getRestoreEmail(this);
        // A retained presenter means a send already started, so only the field state is restored.
        // With no stored email, the dialog opens on a first launch only. Otherwise a code is sent,
        // which also covers a rebuild without a retained presenter (for example after the process
        // was killed), since the old code went with the old presenter.
        if (retained != null) {
            // Missing state counts as not sent, so the field stays locked until onCodeSent runs.
            boolean sent = savedInstanceState != null && savedInstanceState.getBoolean("forgot_pass_code_sent", false);
            edtCode.setEnabled(sent);
            btnConfirm.setEnabled(sent);
        } else if (TextUtils.isEmpty(email)) {
            if (savedInstanceState == null) {
                inputYourMail();
            }
        } else {
            sendCode(email);
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Handing the presenter over here is what makes getLastCustomNonConfigurationInstance
        // return it in the next onCreate.
        return mPresenter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The field's enabled state serves as the code-sent flag, because only onCodeSent and the
        // restore in onCreate turn it on.
        outState.putBoolean("forgot_pass_code_sent", edtCode.isEnabled());
        outState.putCharSequence("forgot_pass_message", tvMessage.getText());
    }

    @Override
    public void onDestroy() {
        // Detaching lets a retained presenter drop this instance before the next one attaches; the
        // toolbar listener is cleared for the same reason.
        mPresenter.detachView();
        mToolbar.mListener = null;
        super.onDestroy();
    }

    public void sendCode(String email) {
        // The address is shown before the request goes out, so a slow send still tells the user
        // where the code is going.
        tvMessage.setText(getString(R.string.forgot_pass_sending, email));
        mPresenter.sendCodeToEmail(email);
    }

    @Override
    public void inputYourMail() {
        tvMessage.setText(R.string.forgot_pass_input_mail_first);
        // The dialog answers through changeMail, since this activity implements its listener
        // interface.
        ViewHideUtils.showDialogFragment(this, new InputYouSecurityMailDialog(), "InputYouSecurityMailDialog");
    }

    /**
     * The address typed into InputYouSecurityMailDialog becomes the security email and gets the
     * code.
     */
    @Override
    public void changeMail(String newMail) {
        getThemeModules().saveRestoreEmail(this, newMail);
        sendCode(newMail);
    }

    @Override
    public void onCodeSent(String email) {
        tvMessage.setText(getString(R.string.forgot_pass_code_sent, email));
        edtCode.setEnabled(true);
        btnConfirm.setEnabled(true);
        edtCode.requestFocus();
    }

    @Override
    public void onSendCodeFailed(String message) {
        tvMessage.setText(getString(R.string.forgot_pass_send_failed, message));
    }

    @Override
    public void onCodeNotCorrect() {
        // Clears the wrong code so the next try starts empty; the field stays enabled for another
        // attempt.
        edtCode.setText("");
        edtCode.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        showToastResource(R.string.forgot_pass_code_incorrect);
    }

    @Override
    public void processToResetPass() {
        openResetScreen(new Intent(this, AppsSetupActivityApp.class));
    }

    @Override
    public void processToReset2ndPassword() {
        Intent intent = new Intent(this, AppsSetupActivityApp.class);
        // Same target screen as processToResetPass; this extra is the only difference.
        intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        openResetScreen(intent);
    }

    @Override
    public void gotoDiySetupActivity() {
        Intent intent = new Intent(this, LetsDiySetupActivity.class);
        // The DIY setup screen receives the theme index currently stored.
        intent.putExtra("INDEX_THEME", getThemeModules().getCurrentThemeIndex(this));
        openResetScreen(intent);
    }

    /**
     * The code was right: the lock overlay's broadcast goes out (when it opened this screen), the
     * caller gets RESULT_OK, and the screen for the new password opens in place of this one.
     */
    public void openResetScreen(Intent intent) {
        // The flag is read from this activity's own intent; when it is absent or false, no
        // broadcast goes out and only the activity result reports success.
        if (getIntent().getBooleanExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            Intent result = new Intent("com.tohsoft.result.authen");
            result.putExtra("errorCode", 442);
            result.putExtra("errorMessage", "success");
            LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        }
        // setResult comes before finish so the caller sees RESULT_OK, and finishing keeps Back on
        // the reset screen from returning to the code form.
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }
}
