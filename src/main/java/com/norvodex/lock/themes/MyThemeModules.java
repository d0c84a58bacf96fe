/*
 * Reads and writes lock-screen theme and unlock settings in the SharedPreferences held by
 * PreferencesThemeHelperLock, through a lazily created singleton. Each setter replaces the
 * helper's shared editor with a fresh one, writes one key and calls apply, so the value is
 * readable in memory at once while the disk write happens later. Many settings come in a primary
 * and a '_2ND' form. The current theme is described by style, package id and index, and
 * isThemeApplied compares a candidate with all three; another set of keys holds a subject that may
 * be selected later.
 */
package com.norvodex.lock.themes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.object.MyThemeSubject;

import norvodex.patternlock.lockthemes.applock.R;

public class MyThemeModules {
  public static MyThemeModules mThemeModules;
  public final String TAG = MyThemeModules.class.getSimpleName();
  public Gson mGson = new Gson();

  public static MyThemeModules getInstance() {
    if (mThemeModules == null) {
      mThemeModules = new MyThemeModules();
    }
    return mThemeModules;
  }

  public boolean isPatternVisibleOnDrawing(Context context) {
    // Defaults to true, so the drawn pattern shows until the setting is turned off.
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getBoolean("IS_PATTERN_VISIBLE_ON_DRAWING", true);
  }

  public void setIsPatternVisibleOnDrawing(Context context, boolean isVisible) {
    PreferencesThemeHelperLock.getInstance(context).saveBoolean("IS_PATTERN_VISIBLE_ON_DRAWING", isVisible);
  }

  /**
   * Empty string when no restore address has been saved.
   */
  public String getRestoreEmail(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getString("RESTORE_EMAIL", "");
  }

  public void saveRestoreEmail(Context context, String email) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putString("RESTORE_EMAIL", email);
    helper.editor.apply();
  }

  /**
   * Defaults to 0, so an unset selection means the first theme.
   */
  public int getThemeIndexSelected(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt("THEME_INDEX_SELECTED", 0);
  }

  public void saveThemeIndexSelected(Context context, int index) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putInt("THEME_INDEX_SELECTED", index);
    helper.editor.apply();
  }

  public int getThemeIndexSelected2nd(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt("THEME_INDEX_SELECTED_2ND", 0);
  }

  public void saveApkThemeSelected(Context context, String themeId) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putString("APP_THEME_ID_SELECTED", themeId);
    helper.editor.apply();
  }

  public void saveApkThemeSelected2nd(Context context, String themeId) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putString("APP_THEME_ID_SELECTED_2ND", themeId);
    helper.editor.apply();
  }

  public String getApkThemeSelected(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getString("APP_THEME_ID_SELECTED", "");
  }

  public void saveIsUseFingerPrint(Context context, boolean isUseFingerPrint) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putBoolean("USE_FINGER_PRINT", isUseFingerPrint);
    helper.editor.apply();
  }

  public boolean isEnableUseFingerPrint(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getBoolean("USE_FINGER_PRINT", false);
  }

  /**
   * Defaults to true, so until it is set false the current index comes from INDEX_THEME_DEFAULT.
   */
  public boolean isUseThemeDefaults(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getBoolean("IS_USE_THEME_SUBJECT_DEFAULT", true);
  }

  public void setUseThemeDefaults(Context context, boolean isUse) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putBoolean("IS_USE_THEME_SUBJECT_DEFAULT", isUse);
    helper.editor.apply();
  }

  public void setUseThemeDefaults2nd(Context context, boolean isUse) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putBoolean("IS_USE_THEME_SUBJECT_DEFAULT_2ND", isUse);
    helper.editor.apply();
  }

  /**
   * Defaults to 0, the style value pattern themes carry; passcode themes carry 1.
   */
  public int getCurrentTypeTheme(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt("CURRENT_THEME_STYLE", 0);
  }

  public void setCurrentTypeTheme(Context context, int typeTheme) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putInt("CURRENT_THEME_STYLE", typeTheme);
    helper.editor.apply();
  }

  public int getCurrentThemeIndex(Context context) {
    // While the default-themes flag is on, THEME_INDEX_SELECTED is ignored; e.g. flag false and
    // THEME_INDEX_SELECTED 3 gives 3.
    if (isUseThemeDefaults(context)) {
      return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt(
          "INDEX_THEME_DEFAULT", 0);
    }
    return getThemeIndexSelected(context);
  }

  public int getCurrentThemeIndex2nd(Context context) {
    // Reads the '_2ND' flag directly, with the same default of true, so this mirrors
    // getCurrentThemeIndex for the secondary keys.
    if (PreferencesThemeHelperLock.getInstance(context).prefsTheme.getBoolean("IS_USE_THEME_SUBJECT_DEFAULT_2ND", true)) {
      return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt(
          "INDEX_THEME_DEFAULT_2ND", 0);
    }
    return getThemeIndexSelected2nd(context);
  }

  public void setIndexUseThemeDefaults(Context context, int index) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putInt("INDEX_THEME_DEFAULT", index);
    helper.editor.apply();
  }

  /**
   * Returns an empty string when no password has been stored.
   */
  public String getLockedPassword(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getString("UNLOCK_PASSWORD", "");
  }

  public int getCurrentTypeTheme2nd(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt("CURRENT_THEME_STYLE_2ND", 0);
  }

  /**
   * Returns the stock lock background for the built-in default subject (Picasso refuses a 0 id)
   * and the loading placeholder for everything else, including null; both branches of the
   * default-package check yield the same drawable.
   */
  public int getPreviewOfThemeSubject(MyThemeSubject mThemeSubject) {
    int resId = R.drawable.ic_theme_loading;
    if (mThemeSubject != null) {
      if (!mThemeSubject.isThemeDefault) {
        boolean isDefaultTheme = false;
        String selectedAppId = mThemeSubject.appId;
        // A null appId matches no entry, since equals then returns false.
        for (int i = 0; i < MyThemeSubjectHelper.defaultThemeAppIds.length; i++) {
          if (MyThemeSubjectHelper.defaultThemeAppIds[i].equals(selectedAppId)) {
            isDefaultTheme = true;
            break;
          }
        }
        if (isDefaultTheme) {
          resId = R.drawable.ic_theme_loading;
        }
      } else {
        resId = R.drawable.passcode_pattern_default_bg;
      }
    }
    return resId;
  }

  /**
   * mThemeSubject must not be null. Writes the package id, the given index and the subject's style
   * under the three 'maybe select in future' keys, each with its own apply; the three getters
   * below read them back, defaulting to empty and 0.
   */
  public void saveApkThemeMaybeApplyInFuture(Context context, MyThemeSubject mThemeSubject, int index) {
    saveApkThemeMaybeSelectInFuture(context, mThemeSubject.appId);
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putInt("THEME_INDEX_MAYBE_SELECT_IN_FUTURE", index);
    helper.editor.apply();
    int typeTheme = mThemeSubject.typeTheme;
    PreferencesThemeHelperLock styleHelper = PreferencesThemeHelperLock.getInstance(context);
    styleHelper.editor = styleHelper.prefsTheme.edit();
    styleHelper.editor.putInt("THEME_STYLE_MAYBE_SELECT_IN_FUTURE", typeTheme);
    styleHelper.editor.apply();
  }

  public final boolean isThemeApplied(Context context, String apkThemeId, int index, int style) {
    // Example: a candidate with style 1, package 'p' and index 2 counts as applied only if
    // CURRENT_THEME_STYLE is 1, APP_THEME_ID_SELECTED is 'p' and getCurrentThemeIndex returns 2,
    // which is the default-list index while IS_USE_THEME_SUBJECT_DEFAULT is true.
    return getCurrentTypeTheme(context) == style
        && getApkThemeSelected(context).equals(apkThemeId)
        && getCurrentThemeIndex(context) == index;
  }

  public void saveApkThemeMaybeSelectInFuture(Context context, String appId) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putString("APP_THEME_ID_MAYBE_SELECT_IN_FUTURE", appId);
    helper.editor.apply();
  }

  public String getApkThemeMaybeSelectInFuture(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getString("APP_THEME_ID_MAYBE_SELECT_IN_FUTURE", "");
  }

  public int getThemeIndexMaybeSelectInFuture(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt("THEME_INDEX_MAYBE_SELECT_IN_FUTURE", 0);
  }

  public int getThemeStyleMaybeSelectInFuture(Context context) {
    return PreferencesThemeHelperLock.getInstance(context).prefsTheme.getInt("THEME_STYLE_MAYBE_SELECT_IN_FUTURE", 0);
  }

  /**
   * Index of the DIY theme the user picked; read back by AppThemeHelper.getDiyThemeSelect.
   */
  public void saveThemeIndexDiySelected(Context context, int index) {
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    helper.editor.putInt(PreferencesThemeHelperLock.KEY_THEME_INDEX_DIY_SELECTED, index);
    helper.editor.apply();
  }

  /**
   * Resource URI of the subject's first preview in its theme package, e.g.
   * "android.resource://pkg/drawable/pattern_preview1"; empty for the built-in default subject or
   * a subject without a package id.
   */
  public String getPreviewUriOfThemeSubject(MyThemeSubject mThemeSubject) {
    if (mThemeSubject == null || mThemeSubject.isThemeDefault || mThemeSubject.appId == null
        || mThemeSubject.appId.isEmpty()) {
      return "";
    }
    // Style 1 is the passcode style, as assigned by the resource loader; any other value is
    // treated as pattern.
    String previewName = mThemeSubject.typeTheme == 1 ? "passcode_preview1" : "pattern_preview1";
    return "android.resource://" + mThemeSubject.appId + "/drawable/" + previewName;
  }

  /**
   * Returns null when the drawable can't be loaded from that package.
   */
  public Drawable getDrawableFromApkTheme(Context mContext, String themeId, int drawId) {
    return MyResourceThemeHelper.getInstance().getDrawableFromResId(mContext, themeId, drawId);
  }
}
