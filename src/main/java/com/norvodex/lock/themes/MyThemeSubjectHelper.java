/*
 * Builds the theme subjects for the built-in default themes, one for passcode (style 1) and one
 * for pattern (style 0), turning each default theme of LockPasscodeThemeHelper or
 * LockPatternThemeHelper into an AppTheme whose thumbnail is its preview id. Each subject is built
 * on first request and then kept by the singleton, so its name and list reflect the state at that
 * first call. A fixed list of theme package ids, aligned with a list of name strings, supplies
 * display names for known packages.
 */
package com.norvodex.lock.themes;

import android.content.Context;

import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.data.theme.LockPasscodeThemeHelper;
import com.norvodex.lock.themes.data.theme.LockPatternThemeHelper;
import com.norvodex.lock.themes.object.AppTheme;
import com.norvodex.lock.themes.object.MyThemeSubject;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class MyThemeSubjectHelper {
  public static MyThemeSubjectHelper instance;
  /**
   * Parallel to defaultThemeAppIds: entry i names the package at the same position, so both must
   * keep the same order and length.
   */
  public static final int[] defaultNameIds = new int[] {
      R.string.theme_abstract,
      R.string.theme_entertainment,
      R.string.theme_holidays,
      R.string.theme_nature,
      R.string.theme_social_life
  };

  /**
   * Also read by MyThemeModules.getPreviewOfThemeSubject to recognise these packages.
   */
  public static final String[] defaultThemeAppIds = new String[] {
      "com.tohsoft.applock.abstracts",
      "com.tohsoft.applock.entertainment",
      "com.tohsoft.applock.holidays",
      "com.tohsoft.applock.nature",
      "com.tohsoft.applock.sociallife",
  };

  public MyThemeSubject mDefaultPassCodes;
  public MyThemeSubject mDefaultPatterns;

  public static MyThemeSubjectHelper getInstance() {
    if (instance == null) {
      instance = new MyThemeSubjectHelper();
    }
    return instance;
  }

  public MyThemeSubject getDefaultPasscodeThemeSubject(Context mContext) {
    if (mDefaultPassCodes == null) {
      mDefaultPassCodes = new MyThemeSubject();
      mDefaultPassCodes.name = mContext.getString(R.string.theme_default);
      mDefaultPassCodes.isThemeDefault = true;
      mDefaultPassCodes.typeTheme = 1;
      ArrayList<AppTheme> tempThemes = new ArrayList<>();
      // indexOf returns the first equal element, so the index is the item's position unless the
      // list holds duplicates.
      for (AppPasscodeTheme item : LockPasscodeThemeHelper.getInstance().mDefaultThemes) {
        int index = LockPasscodeThemeHelper.getInstance().mDefaultThemes.indexOf(item);
        AppTheme tempTheme = new AppTheme();
        tempTheme.thumbDrawId = item.imagePreviewId;
        isThemeInDefaultApplied(mContext, index, 1);
        tempThemes.add(tempTheme);
      }
      mDefaultPassCodes.allThemes = tempThemes;
    }
    return mDefaultPassCodes;
  }

  public MyThemeSubject getDefaultPatternThemeSubject(Context mContext) {
    if (mDefaultPatterns == null) {
      mDefaultPatterns = new MyThemeSubject();
      mDefaultPatterns.name = mContext.getString(R.string.theme_default);
      mDefaultPatterns.isThemeDefault = true;
      mDefaultPatterns.typeTheme = 0;
      ArrayList<AppTheme> tempThemes = new ArrayList<>();
      for (AppPatternTheme item : LockPatternThemeHelper.getInstance().mDefaultThemes) {
        int index = LockPatternThemeHelper.getInstance().mDefaultThemes.indexOf(item);
        AppTheme tempTheme = new AppTheme();
        tempTheme.thumbDrawId = item.imagePreviewId;
        isThemeInDefaultApplied(mContext, index, 0);
        tempThemes.add(tempTheme);
      }
      mDefaultPatterns.allThemes = tempThemes;
    }
    return mDefaultPatterns;
  }

  /**
   * Reads the keys MyThemeModules writes for current style and default index, without checking the
   * default-themes flag; style 1 with index 2 matches only when the stored values are 1 and 2.
   */
  public final boolean isThemeInDefaultApplied(Context context, int index, int style) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt("CURRENT_THEME_STYLE", 0) == style
        && PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt("INDEX_THEME_DEFAULT", 0) == index;
  }

  /**
   * mThemeSubject must not be null. A known package gives its localized name, e.g. the third entry
   * gives theme_holidays; otherwise a non-default subject gives its own name, and the built-in
   * default subject gives an empty string.
   */
  public String getDisplayName(Context context, MyThemeSubject mThemeSubject) {
    String result = "";
    boolean isInDefault = false;
    for (int i = 0; i < defaultThemeAppIds.length; i++) {
      if (defaultThemeAppIds[i].equals(mThemeSubject.appId)) {
        isInDefault = true;
        result = context.getString(defaultNameIds[i]);
        break;
      }
    }
    if (!isInDefault && !mThemeSubject.isThemeDefault) {
      result = mThemeSubject.name;
    }
    return result;
  }
}
