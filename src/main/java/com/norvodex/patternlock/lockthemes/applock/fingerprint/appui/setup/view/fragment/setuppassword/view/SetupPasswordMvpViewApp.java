/*
 * The contract a password setup screen fulfils: it closes its activity, reports which password
 * type is chosen, advances setup, and switches between passcode and pattern entry.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;

public interface SetupPasswordMvpViewApp extends AppBaseMvpView {
    void finishActivity();

    int getPasswordType();

    void goToNextStep();

    void hideFirstSetupIcons(boolean hide);

    void showPasscodeUnlock();

    void showPatternUnlock();
}
