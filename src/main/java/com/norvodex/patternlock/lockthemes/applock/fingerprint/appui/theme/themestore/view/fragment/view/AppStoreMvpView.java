/*
 * Callback contract for the theme store presenter: it takes a theme list with the current theme's
 * position and type, and can open DIY setup for a position.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.view;

import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;

import java.util.ArrayList;

public interface AppStoreMvpView extends AppBaseMvpView {
    void updateListThemes(ArrayList<AppBaseTheme> themes, int positionCurentTheme, int typeCurentTheme);
    void startDiySetup(int pos);
}
