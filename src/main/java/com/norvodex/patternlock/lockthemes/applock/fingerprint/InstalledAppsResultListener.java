/*
 * Receives installed-app results and passes the full list to AppBaseApplication.updateGroupApps,
 * which regroups the apps.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.OnGetInstalledAppResult;

import java.util.List;

public class InstalledAppsResultListener  implements OnGetInstalledAppResult {
    private final AppBaseApplication application;

    public InstalledAppsResultListener(AppBaseApplication mActivity) {
        application = mActivity;
    }

    @Override
    public void onGetInstalledAppsSuccess(List<AppEntity> allApps, boolean fromCache) {

        // fromCache is not consulted, so cached and fresh results are grouped the same way.
        application.updateGroupApps(allApps);
    }
}
