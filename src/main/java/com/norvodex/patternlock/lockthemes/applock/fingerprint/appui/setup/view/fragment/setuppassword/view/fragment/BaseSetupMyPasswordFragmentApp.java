/*
 * Abstract base for the setup password fragments: each one reports its entry state, shows or hides
 * its default icon, and takes a listener that receives the password once it is confirmed.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment;

import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;

public abstract class BaseSetupMyPasswordFragmentApp extends MyBaseFragment {
    public abstract int getCurrentState();

    public abstract void setDefaultIconVisibility(boolean visible);

    public abstract void setPasswordCheckListener(CheckAuthUnlockListenerApp checkAuthUnlockListenerApp);
}
