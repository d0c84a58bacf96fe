/*
 * Catalogue of lock themes: five DIY themes built here, plus the default passcode and pattern
 * lists taken from their helpers, all held by one cached instance. Callers ask for a theme by
 * index and type code, either through getTheme directly or through getCurrentTheme,
 * getSelectedTheme and getDiyThemeSelect. Those three read the index and type from MyThemeModules
 * or the theme preferences, and the result is cast to T.
 */
package com.norvodex.lock.themes.data.theme;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class AppThemeHelper<T extends AppBaseTheme> {

    public ArrayList<AppDiyTheme> mDiyThemes;
    public ArrayList<AppPatternTheme> mPatternThemes;
    public ArrayList<AppPasscodeTheme> mPasscodeThemes;

    @Deprecated
    public AppThemeHelper(Context context) {
        ArrayList<AppDiyTheme> list = new ArrayList<>();
        // One template is edited and cloned per theme, so fields set once before the first add,
        // such as style and background, carry into all five. Every clone also shares the
        // template's imgIds array.
        AppDiyTheme appThemeEntity = new AppDiyTheme();
        appThemeEntity.style = 2;
        appThemeEntity.indicatorColorNormal = R.color.black;
        appThemeEntity.indicatorColorActive = R.color.white;
        // Every DIY theme needs a background: the unlock and DIY setup screens load imgBgId as a
        // drawable.
        appThemeEntity.imgBgId = R.drawable.passcode_pattern_default_bg;
        appThemeEntity.layoutId = R.layout.layout_diy_1;
        appThemeEntity.layoutIdSmall = R.layout.layout_diy_1_small;
        appThemeEntity.imagePreviewId = R.drawable.diy_preview_1;
        // The first clone keeps themeId at its default of 0 and later ones get 1 to 4, so each
        // themeId equals its list position.
        list.add(appThemeEntity.clone());
        appThemeEntity.themeId = 1;
        appThemeEntity.layoutId = R.layout.layout_diy_2;
        appThemeEntity.layoutIdSmall = R.layout.layout_diy_2_small;
        appThemeEntity.imagePreviewId = R.drawable.diy_preview_2;
        list.add(appThemeEntity.clone());
        appThemeEntity.themeId = 2;
        appThemeEntity.layoutId = R.layout.layout_diy_3;
        appThemeEntity.layoutIdSmall = R.layout.layout_diy_3_small;
        appThemeEntity.imagePreviewId = R.drawable.diy_preview_3;
        list.add(appThemeEntity.clone());
        appThemeEntity.themeId = 3;
        appThemeEntity.layoutId = R.layout.layout_diy_4;
        appThemeEntity.layoutIdSmall = R.layout.layout_diy_4_small;
        appThemeEntity.imagePreviewId = R.drawable.diy_preview_4;
        list.add(appThemeEntity.clone());
        appThemeEntity.themeId = 4;
        appThemeEntity.layoutId = R.layout.layout_diy_5;
        appThemeEntity.layoutIdSmall = R.layout.layout_diy_5_small;
        appThemeEntity.imagePreviewId = R.drawable.diy_preview_5;
        list.add(appThemeEntity.clone());
        mDiyThemes = list;
        LockPasscodeThemeHelper instance = new LockPasscodeThemeHelper();
        if (instance.mDefaultThemes.isEmpty()) {
            instance.getDefaultThemes();
        }
        mPasscodeThemes = instance.mDefaultThemes;

        LockPatternThemeHelper instance1 = new LockPatternThemeHelper();
        // LockPatternThemeHelper's constructor already fills the list, so this refill runs only if
        // that list is empty.
        if (instance1.mDefaultThemes.isEmpty()) {
            instance1.getDefaultThemes();
        }
        mPatternThemes = instance1.mDefaultThemes;
    }

    public static AppThemeHelper mInstance;

    /**
     * The first call builds the catalogue; later calls return the same instance unchanged.
     */
    public static AppThemeHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppThemeHelper(context);
        }
        return mInstance;
    }

    public T getCurrentTheme(Context context) {
        int typeTheme = MyThemeModules.getInstance().getCurrentTypeTheme(context);
        String str = "gt Theme context" + context;
        // A negative stored index falls back to 0; for example, -1 selects the first theme of the
        // current type.
        int currentThemeIndex = (typeTheme == MyThemeModules.getInstance().getCurrentTypeTheme(context) && MyThemeModules.getInstance().getCurrentThemeIndex(context) >= 0) ? MyThemeModules.getInstance().getCurrentThemeIndex(context) : 0;
        return getTheme(currentThemeIndex, typeTheme);
    }

    public AppDiyTheme getDiyThemeSelect(Context context) {
        int selectedThemeIndex = PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt(PreferencesThemeHelperLock.KEY_THEME_INDEX_DIY_SELECTED, 0);
        // 2 is the DIY type code in getTheme. The stored index is not range-checked, so a value of
        // 5 or more throws.
        return (AppDiyTheme) getTheme(selectedThemeIndex, 2);
    }

    /**
     * The DIY photo paths, stored as a JSON list of strings; null when none are stored, so the DIY
     * view shows the theme's own images.
     */
    public ArrayList<String> getListPhotosDiy(Context context) {
        String json = PreferencesThemeHelperLock.getInstance(context).prefsTheme.getString(PreferencesThemeHelperLock.KEY_LIST_PHOTOS_DIY, "");
        if (json.isEmpty()) {
            return null;
        }
        // The anonymous TypeToken keeps the generic type ArrayList<String>, which erasure would
        // otherwise lose.
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public T getSelectedTheme(Context context) {
        return getTheme(MyThemeModules.getInstance().getCurrentThemeIndex(context), MyThemeModules.getInstance().getCurrentTypeTheme(context));
    }

    // type 1 is passcode, 2 is DIY, anything else is pattern
    public T getTheme(int index, int type) {
        if (type == 1) {
            // Only passcode indices past the end wrap to 0: with N themes, index N returns the
            // first. A negative index still throws.
            return (T) mPasscodeThemes.get(index >= mPasscodeThemes.size() ? 0 : index);
        } else if (type == 2) {
            // No range check here: the five DIY themes accept 0 to 4 and the twelve pattern themes
            // accept 0 to 11. Any other index throws IndexOutOfBoundsException.
            return (T) mDiyThemes.get(index);
        } else {
            return (T) mPatternThemes.get(index);
        }

    }
}
