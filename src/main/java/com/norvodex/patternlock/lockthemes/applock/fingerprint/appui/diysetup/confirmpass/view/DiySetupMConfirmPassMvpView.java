/*
 * Callbacks implemented by the confirm-pass activity and called through the presenter's mvpView
 * after each completed entry.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;

public interface DiySetupMConfirmPassMvpView extends AppBaseMvpView {

	void switchToConfirmingState();

	void onPasscodeConfirmed(String passback);

	void onPasscodeNotMatched();

}
