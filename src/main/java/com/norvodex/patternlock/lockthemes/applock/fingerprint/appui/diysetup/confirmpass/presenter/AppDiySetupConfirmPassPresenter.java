/*
 * Holds the two-step passcode state for the confirm screen. The activity's listener reads and
 * writes both fields directly.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.presenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.view.DiySetupMConfirmPassMvpView;

public class AppDiySetupConfirmPassPresenter extends AppBasePresenter<DiySetupMConfirmPassMvpView> {

	// 1: waiting for the first entry, 2: confirming
	public int mState = 1;
	/**
	 * Null until the first entry is detected in state 1; it is read in state 2.
	 */
	public String mSavedPassword;

}
