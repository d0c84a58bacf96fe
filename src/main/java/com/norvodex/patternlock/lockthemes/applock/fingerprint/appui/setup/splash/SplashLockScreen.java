/*
 * Shows a splash layout for one second, then opens the setup activity and finishes itself.
 * onCreate builds the presenter, points its mvpView back at this activity, and posts a delayed
 * callback that reaches processToSetupPasswordApp through the presenter's view. It also saves a
 * preference flag marking the splash as shown.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.presenter.SplashLockPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.view.MySplashLockMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.utility.DebugLog;

import java.util.concurrent.TimeUnit;

import norvodex.patternlock.lockthemes.applock.R;

public class SplashLockScreen extends BaseActivityApp implements View.OnClickListener, MySplashLockMvpView {
  public SplashLockPresenterApp mSplashPresenter;

  @Override
  public void processToSetupPasswordApp() {
    overridePendingTransition(0, 0);
    startActivityNowMy(AppsSetupActivityApp.class);
    // Finishing removes the splash from the back stack, so Back from setup does not return here.
    finish();
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    mSplashPresenter = new SplashLockPresenterApp();
    mSplashPresenter.mvpView = this;

    // The Handler is created on the UI thread in onCreate, so the callback runs there after 1000
    // ms.
    new Handler().postDelayed(() -> mSplashPresenter.mvpView.processToSetupPasswordApp(), TimeUnit.SECONDS.toMillis(1));
    // The flag is saved right away, before the delayed switch to setup happens.
    ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_SPLASH_SCREEN_SHOWN", true);
    DebugLog.loge("");
  }
}
