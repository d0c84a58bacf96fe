/*
 * Callbacks the settings screen's view implements so its presenter can start mail and password
 * changes, toggle the app lock and load banner ads.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;

public interface AppSettingsMvpView extends AppBaseMvpView {
    void changeSecurityMail();

    void changePassword();

    void enableAppLock(boolean b);

    void loadBannerAdds();
}
