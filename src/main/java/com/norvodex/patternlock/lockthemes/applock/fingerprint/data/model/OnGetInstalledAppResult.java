/*
 * Callback that receives a list of installed AppEntity objects together with a boolean flag.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model;

import java.util.List;

public interface OnGetInstalledAppResult {
    void onGetInstalledAppsSuccess(final List<AppEntity> installedApps, boolean updateCache);
}
