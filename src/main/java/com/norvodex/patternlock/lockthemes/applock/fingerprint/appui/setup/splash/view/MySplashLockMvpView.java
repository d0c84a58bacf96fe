/*
 * View contract the splash presenter calls back into to leave the splash for setup.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface MySplashLockMvpView extends MvpViewApp {
  void processToSetupPasswordApp();
}
