/*
 * Presenter for the splash screen; it adds no behavior, and the splash activity sets its mvpView
 * field directly after constructing it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.presenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.view.MySplashLockMvpView;

public class SplashLockPresenterApp extends AppBasePresenter<MySplashLockMvpView> {
  public SplashLockPresenterApp() {
  }

}
