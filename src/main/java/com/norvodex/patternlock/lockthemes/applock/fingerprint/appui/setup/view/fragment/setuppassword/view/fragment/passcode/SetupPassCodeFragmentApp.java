/*
 * Runs passcode setup as two entries: the user types a passcode, then types it again to confirm
 * it. The fragment acts as both the view and the input listener. Its presenter's mvpView points
 * back to the fragment, and the presenter's mState and mSavedPassword hold the flow.
 * PasscodeViewApp reports entries through onPasswordStart and onPasswordDetected, and these set
 * the state and the status text. A matching confirmation goes to the listener set through
 * setPasswordCheckListener. onCreateView must run first, because it creates the presenter and
 * binds the views.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.custom.passcode.MyPasscodeStatusView;
import com.norvodex.lock.themes.custom.passcode.PasscodeViewApp;
import com.norvodex.lock.themes.custom.view.ScaledImageViewApp;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;

import norvodex.patternlock.lockthemes.applock.R;

public class SetupPassCodeFragmentApp extends BaseSetupMyPasswordFragmentApp implements MySetupLockPasscodeMvpView, OnPasswordListenerApp {
    public AppSetupPasscodeLockPresenter presenter;
    public PasscodeViewApp passcodeView;
    public MyPasscodeStatusView passcodeStatusView;
    public ScaledImageViewApp mImgDefaultIcon;
    public CheckAuthUnlockListenerApp passwordCheckListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_pass_code, container, false);
        presenter = new AppSetupPasscodeLockPresenter();
        // Every later callback reaches the fragment through presenter.mvpView, so this must be set
        // before any input arrives.
        presenter.mvpView = this;
        passcodeStatusView = (MyPasscodeStatusView) view.findViewById(R.id.tv_state_setup_passcode);
        passcodeStatusView.setText(getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits));
        passcodeView = (PasscodeViewApp) view.findViewById(R.id.pv_setup_passcode);
        mImgDefaultIcon = (ScaledImageViewApp) view.findViewById(R.id.simg_setup_passcode_default_icon);
        mImgDefaultIcon.setVisibility(View.VISIBLE);
        passcodeView.setConfirmButtonVisible(true);
        passcodeStatusView.setIsSettingUpPassword(true);
        passcodeStatusView.setupWithPassCodeView(passcodeView);
        // Registering here sends onPasswordStart and onPasswordDetected to this fragment.
        passcodeView.passwordListeners.add(this);
        // Starting input blanks the status text, so cancelling restores the prompt for the current
        // step.
        passcodeView.setOnClickCancelListener(new PasscodeViewApp.OnClickCancelListener() {
            @Override
            public void onClickCancel() {
                ((MySetupLockPasscodeMvpView) presenter.mvpView).updateStateText(presenter.mState);
            }
        });
        // Once setup is finished, apply the selected passcode theme
        if (PatternLockUtils.isAppSetupFinished()) {
            AppBaseTheme selectedTheme = AppThemeHelper.getInstance(((MySetupLockPasscodeMvpView) presenter.mvpView)
                    .getContext()).getSelectedTheme(((MySetupLockPasscodeMvpView) presenter.mvpView).getContext());
            // The cast to AppPasscodeTheme is made only when the style is 1; any other theme
            // leaves the default look.
            if (selectedTheme.style == 1) {
                ((MySetupLockPasscodeMvpView) presenter.mvpView).setPassTheme((AppPasscodeTheme) selectedTheme);
            }
        }
        return view;
    }

    @Override
    public void refreshLayout() {
        passcodeStatusView.setText(getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits));
        passcodeView.passcodeInput.clear();
        // Clearing the input and setting the max length to 0 drops the length that
        // switchToConfirmingState fixed for confirmation.
        passcodeView.setMaxLength(0);
    }

    @Override
    public void updateStateText(int state) {
        // State 1 asks for a new passcode and gives its allowed length, and state 2 asks for it
        // again. Any other value, such as the 0 sent by onPasswordStart, blanks the text.
        if (state == 1) {
            passcodeStatusView.setText(getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits));
        } else if (state == 2) {
            passcodeStatusView.setText(getText(R.string.enter_passcode_again));
        } else {
            passcodeStatusView.setText("");
        }
    }

    @Override
    public void setDefaultIconVisibility(final boolean visible) {
        if (mImgDefaultIcon != null) {
            mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            // When the icon is not bound yet, the visibility is retried every 50 ms for 500 ms,
            // which is about ten ticks; it is applied on each tick that finds the icon, and has no
            // effect if the icon never appears.
            new CountDownTimer(500, 50) {
                @Override
                public void onTick(long l) {
                    if (mImgDefaultIcon != null)
                        mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    @Override
    public void setPasswordCheckListener(CheckAuthUnlockListenerApp passwordCheckListener) {
        this.passwordCheckListener = passwordCheckListener;
    }

    @Override
    public void setPassTheme(AppPasscodeTheme theme) {
        passcodeView.setTheme(theme);
        passcodeStatusView.setTextColor(getResources().getColor(theme.textColor));
        passcodeStatusView.setTheme(theme);
        // Only theme id 1 shows the default icon.
        if (theme.themeId == 1) {
            setDefaultIconVisibility(true);
        } else {
            setDefaultIconVisibility(false);
        }
    }

    @Override
    public void onPasscodeConfirmed(String passcode) {
        // Without a listener, a confirmed passcode is not passed on.
        if (this.passwordCheckListener != null) {
            this.passwordCheckListener.onPasswordConfirmed(passcode);
        }
    }

    @Override
    public void onPasscodeNotMatched() {
        passcodeStatusView.setText(getText(R.string.passcode_not_match));
        // The length is read before clearing and restored afterwards, so the retry still expects
        // as many digits as the first entry.
        int length = passcodeView.getMaxLength();
        passcodeView.passcodeInput.clear();
        passcodeView.setMaxLength(length);
    }

    @Override
    public void switchToConfirmingState(String savedPassword) {
        passcodeStatusView.setText(getText(R.string.enter_passcode_again));
        // Counting the comma-separated parts gives the length of the first entry; for example,
        // "1,2,3,4" gives 4, which becomes the max length for confirmation.
        int length = savedPassword.split(",").length;
        passcodeView.passcodeInput.clear();
        passcodeView.setMaxLength(length);
    }

    @Override
    public int getCurrentState() {
        return presenter.mState;
    }

    @Override
    public void onPasswordDetected(String passStr) {
        // In state 1 the entry is saved and the step moves to 2; in state 2 it is compared with
        // the saved entry. Both a mismatch and a match leave mState at 2, so retries check against
        // the same first entry. Other states are ignored.
        int state = presenter.mState;
        if (state == 1) {
            presenter.mSavedPassword = passStr;
            ((MySetupLockPasscodeMvpView) presenter.mvpView).switchToConfirmingState(passStr);
            presenter.mState = 2;
        } else if (state == 2) {
            if (presenter.mSavedPassword.equals(passStr)) {
                ((MySetupLockPasscodeMvpView) presenter.mvpView).onPasscodeConfirmed(passStr);
            } else {
                ((MySetupLockPasscodeMvpView) presenter.mvpView).onPasscodeNotMatched();
            }
        }
    }

    @Override
    public void onPasswordStart() {
        ((MySetupLockPasscodeMvpView) presenter.mvpView).updateStateText(0);
    }

    @Override
    public void onPasswordInput(int length) {
    }

    @Override
    public void onRefresh() {
        // presenter is null until onCreateView runs. Going back to state 1 keeps mSavedPassword,
        // but the next first entry overwrites it.
        if (presenter != null) {
            presenter.mState = 1;
            ((MySetupLockPasscodeMvpView) presenter.mvpView).refreshLayout();
        }
    }
}
