/*
 * Holds the state of a passcode setup: the first entry and the current step.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.passcode;

import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;

public class AppSetupPasscodeLockPresenter<T extends AppBaseTheme> extends AppBasePresenter<MySetupLockPasscodeMvpView> {
    public String mSavedPassword;
    /**
     * SetupPassCodeFragmentApp uses step 1 for the first entry and step 2 for the confirming
     * entry.
     */
    public int mState = 1;
}
