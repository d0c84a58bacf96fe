/*
 * Presenter for the setup screen's view contract; it adds no behavior of its own to the base
 * presenter.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.presenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.SetupMvpViewApp;

public class AppSetupLockPresenter extends AppBasePresenter<SetupMvpViewApp> {

}
