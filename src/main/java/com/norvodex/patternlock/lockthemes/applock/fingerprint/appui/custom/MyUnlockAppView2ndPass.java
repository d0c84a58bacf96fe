/*
 * Unlock view whose overrides all read the second-password theme settings. It picks the current
 * theme from the stored second type and index. It loads the background from an installed theme
 * package, as a passcode or a pattern theme depending on mThemStyle. It reads the default-theme
 * flag and the saved password from the theme preferences.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norvodex.lock.themes.MyResourceThemeHelper;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;

public class MyUnlockAppView2ndPass<T extends AppBaseTheme> extends UnlockAppViewApp {


    public MyUnlockAppView2ndPass(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public T getCurrentTheme() {
        AppThemeHelper appThemeHelper = AppThemeHelper.getInstance(getContext());
        int curType = MyThemeModules.getInstance().getCurrentTypeTheme2nd(getContext());
        // Uses index 0 when the stored second index is negative; for example -1 gives 0, while 3
        // stays 3.
        int curIndex = curType == MyThemeModules.getInstance().getCurrentTypeTheme2nd(getContext()) && MyThemeModules.getInstance().getCurrentThemeIndex2nd(getContext()) >= 0 ? MyThemeModules.getInstance().getCurrentThemeIndex2nd(getContext()) : 0;
        // The cast to T is unchecked, so a type mismatch only shows up where the caller uses the
        // result.
        T item = (T) appThemeHelper.getTheme(
                curIndex, curType);
        return item;
    }

    @Override
    public Drawable getBkgApkThemeApplied() {
        Drawable drawable = null;
        // Style 1 means a passcode theme; any other value is read as a pattern theme. Both
        // branches look up the selected package id and position in the same way.
        if (mThemStyle == 1) {
            int resPos = getThemeModules().getThemeIndexSelected2nd(getContext());
            String id = PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
                    .getString("APP_THEME_ID_SELECTED_2ND", "");
            AppPasscodeTheme appTheme = (AppPasscodeTheme) MyResourceThemeHelper.getInstance()
                    .getAllPasscodeThemesInApk(getContext(), id).get(resPos);

            drawable = getThemeModules().getDrawableFromApkTheme(
                    getContext(), appTheme.appThemeId, appTheme.imgBgId);
        } else {
            int resPos = getThemeModules().getThemeIndexSelected2nd(getContext());
            String id = PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
                    .getString("APP_THEME_ID_SELECTED_2ND", "");
            AppPatternTheme appTheme = (AppPatternTheme) MyResourceThemeHelper.getInstance()
                    .getAllPatternThemesInApk(getContext(), id).get(resPos);

            drawable = getThemeModules().getDrawableFromApkTheme(
                    getContext(), appTheme.appThemeId, appTheme.imgBgId);
        }
        return drawable;
    }

    @Override
    public int getCurrentTypeTheme() {
        return getThemeModules().getCurrentTypeTheme2nd(getContext());
    }

    @Override
    public boolean isUseThemeDefaults() {
        return PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
                .getBoolean("IS_USE_THEME_SUBJECT_DEFAULT_2ND", true);
    }

    @Override
    public String getSavedPassword() {
        return PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
                .getString("PASSWORD_2ND", "");
    }


}
