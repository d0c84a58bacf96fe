/*
 * Callbacks the presenter uses to drive the installed-apps lock screen: showing the list, sending
 * the user to enable usage access, reflecting a toggled app, and warning before the last lock is
 * removed while the launcher icon is hidden.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import java.util.List;

public interface DeviceInstalledmAppsMvpViewLock extends AppBaseMvpView ,MvpViewApp {
    public void displayAllApps(List<AppEntity> allApps, boolean fromCache);

    public void showSettingEnableAccess();

    public void showStatusLockApp(AppEntity lockApp);

    public void showWarningDisableHideMySelf(AppEntity app);
}
