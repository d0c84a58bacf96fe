/*
 * Presenter for the settings view that turns the app-lock switch into a stored preference:
 * setEnableAppLock writes its flag under ENABLE_APP_LOCK through the settings helper's data
 * manager.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.presenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.model.LockSettingsHelperApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AppSettingsMvpView;

public class LockSettingsPresenterApp extends AppBasePresenter<AppSettingsMvpView> {
    /**
     * Never assigned in this class, so it must be set before setEnableAppLock runs.
     */
    public LockSettingsHelperApp mSettingsHelper;

    public void setEnableAppLock(boolean b) {
        mSettingsHelper.mDataManager.mPrefs.saveBoolean("ENABLE_APP_LOCK", b);
    }

}
