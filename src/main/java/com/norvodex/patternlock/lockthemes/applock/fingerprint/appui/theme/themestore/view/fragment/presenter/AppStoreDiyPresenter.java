/*
 * Loads one theme list from the shared theme helper, chosen by a type code, and passes it to the
 * attached store view along with the index and type of the theme now in use. The chosen list stays
 * in the public themes field after the call.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.presenter;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.view.AppStoreMvpView;

import java.util.ArrayList;

import timber.log.Timber;

public class AppStoreDiyPresenter extends AppBasePresenter<AppStoreMvpView> {
    public AppThemeHelper themeHelper;
    public ArrayList themes;

    public void initData(int typeTheme) {
        // Every context read in this method goes through mvpView, so call it only while a view is
        // attached.
        themeHelper = AppThemeHelper.getInstance(mvpView.getContext());
        // 0 = pattern themes, 1 = passcode themes, 2 = diy themes
        switch (typeTheme) {
            case 0:
                themes = themeHelper.mPatternThemes;
                break;
            case 1:
                themes = themeHelper.mPasscodeThemes;
                break;
            case 2:
                themes = themeHelper.mDiyThemes;
                break;
            default:
                // An unknown type code leaves themes null, and the view still receives that null
                // list.
                themes = null;
                break;
        }
        Timber.e("f4368a getListThemes initData"+themes);
        String test = "f4368a getListThemes initData"+themes;
        // The themes field points at the helper's own list object, since Java assignment does not
        // copy it, so the view gets that same shared list.
        mvpView.updateListThemes(themes, MyThemeModules.getInstance().getCurrentThemeIndex(mvpView.getContext())
                , MyThemeModules.getInstance().getCurrentTypeTheme(mvpView.getContext()));
    }

}
