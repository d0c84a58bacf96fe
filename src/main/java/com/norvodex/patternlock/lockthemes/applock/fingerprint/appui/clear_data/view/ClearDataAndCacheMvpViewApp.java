/*
 * Callbacks a clear data and cache view offers on top of AppBaseMvpView: a data clear confirmation
 * and two success notices.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;

public interface ClearDataAndCacheMvpViewApp extends AppBaseMvpView {


    void confirmClearData();

    void clearCacheSuccess();

    void clearDataSuccess();


}
