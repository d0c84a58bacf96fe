/*
 * The view calls for passcode setup: the view is told when a passcode is confirmed or mismatched,
 * when the layout is reset, when a theme is applied, when confirmation begins, and when the prompt
 * for a step is needed.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.passcode;

import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;

public interface MySetupLockPasscodeMvpView extends AppBaseMvpView {
    void onPasscodeConfirmed(String passcode);

    void onPasscodeNotMatched();

    void refreshLayout();

    void setPassTheme(AppPasscodeTheme appPasscodeTheme);

    void switchToConfirmingState(String savedPassword);

    void updateStateText(int state);
}
