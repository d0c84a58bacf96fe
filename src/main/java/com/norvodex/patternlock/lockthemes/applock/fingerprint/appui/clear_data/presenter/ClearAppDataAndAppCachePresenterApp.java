/*
 * Presenter for the ClearDataAndCacheMvpViewApp view type, built on AppBasePresenter, that holds a
 * ClearAppDataAndAppCacheHelper for the file size and delete work.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.presenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.model.ClearAppDataAndAppCacheHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.view.ClearDataAndCacheMvpViewApp;

public class ClearAppDataAndAppCachePresenterApp extends AppBasePresenter<ClearDataAndCacheMvpViewApp> {

    public ClearAppDataAndAppCacheHelper mClearDataAndCacheHelper;


}
