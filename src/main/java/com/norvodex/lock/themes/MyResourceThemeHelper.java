/*
 * Loads lock-screen themes stored as resources in another installed app, whose package name is
 * appThemeId, and caches them per package. Each loader reads a count string, then for each theme
 * number i resolves drawables and strings by name through getDrawerId and getStringId. The lists
 * go into two maps kept by the lazily created singleton, so later calls for the same package skip
 * the lookups. getDrawableFromResId turns a stored id back into a Drawable from that package.
 */
package com.norvodex.lock.themes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.Utils2;

public class MyResourceThemeHelper {
  public HashMap<String, ArrayList<AppPasscodeTheme>> passcodeThemeApkMaps = new HashMap<>();
  public static MyResourceThemeHelper instance;
  public HashMap<String, ArrayList<AppPatternTheme>> patternThemeInApkMaps = new HashMap<>();

  public static MyResourceThemeHelper getInstance() {
    if (instance == null) {
      instance = new MyResourceThemeHelper();
    }
    return instance;
  }

  /**
   * A cached list is reused only when AppLockThemeUtils.isNotNullOrEmpty accepts it, so a package
   * that gave no themes is read again on each call. Any exception, such as a missing package or a
   * missing or non-numeric count, ends the scan; themes built before it are kept, and that partial
   * or empty list is cached and returned.
   */
  public ArrayList<AppPasscodeTheme> getAllPasscodeThemesInApk(Context mContext, String appThemeId) {
    if (AppLockThemeUtils.isNotNullOrEmpty(passcodeThemeApkMaps.get(appThemeId))) {
      return passcodeThemeApkMaps.get(appThemeId);
    }
    ArrayList<AppPasscodeTheme> themes = new ArrayList<>();

    try {
      Resources res = mContext.getPackageManager().getResourcesForApplication(appThemeId);
      if (res != null) {

        // A missing name gives id 0, and getString(0) then throws into the catch, leaving the list
        // empty.
        int stringThemesSizePasscode = getStringId(res, appThemeId, "themes_size_passcode");
        int sizePasscode = Integer.parseInt(res.getString(stringThemesSizePasscode));
        for (int i = 1; i <= sizePasscode; i++) {
          AppPasscodeTheme theme = new AppPasscodeTheme();

          theme.appThemeId = appThemeId;
          theme.style = 1;
          // Names are numbered from 1, so theme 3 uses 'bg3' and 'passcode_preview3'; a missing
          // drawable leaves the id at 0.
          theme.imgBgId = getDrawerId(res, appThemeId, "bg" + i);
          theme.imagePreviewId = getDrawerId(res, appThemeId, "passcode_preview" + i);

          theme.textColor = getStringId(res, appThemeId, "text_color" + i);

          // Slots 0 to 9 hold the digit keys and slot 10 the cross key.
          theme.imgIconIds = new int[11];
          for (int j = 0; j < 10; j++) {
            theme.imgIconIds[j] = getDrawerId(res, appThemeId, "number" + j);
          }
          theme.imgIconIds[10] = getDrawerId(res, appThemeId, "ic_cross");

          theme.imgActiveIconIds = new int[11];
          for (int j = 0; j < 10; j++) {
            theme.imgActiveIconIds[j] = getDrawerId(res, appThemeId, "number_active");
          }
          theme.imgActiveIconIds[10] = getDrawerId(res, appThemeId, "ic_cross_active");

          // Per-theme digit overrides; the normal icon falls back to the active one
          for (int j = 0; j < 10; j++) {
            // Example: for theme 2, digit 5 looks up 'number_active2_5'; if found it replaces the
            // shared active icon, and 'number2_5' becomes the normal icon, or the active one
            // serves for both when it is absent.
            int idActive = getDrawerId(res, appThemeId, "number_active" + i + "_" + j);
            if (idActive != 0) {
              theme.imgActiveIconIds[j] = idActive;
              int id = getDrawerId(res, appThemeId, "number" + i + "_" + j);
              theme.imgIconIds[j] = id != 0 ? id : idActive;
            }
          }
          themes.add(theme);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    passcodeThemeApkMaps.put(appThemeId, themes);
    return themes;
  }

  /**
   * Same flow as the passcode loader, with style 0, a 'themes_size_pattern' count and nine pattern
   * buttons instead of digit keys.
   */
  public ArrayList<AppPatternTheme> getAllPatternThemesInApk(Context mContext, String appThemeId) {
    if (AppLockThemeUtils.isNotNullOrEmpty(patternThemeInApkMaps.get(appThemeId))) {
      return patternThemeInApkMaps.get(appThemeId);
    }
    ArrayList<AppPatternTheme> themes = new ArrayList<>();

    try {
      Resources res = mContext.getPackageManager().getResourcesForApplication(appThemeId);
      if (res != null) {
        int stringThemesSizePattern = getStringId(res, appThemeId, "themes_size_pattern");
        int sizePattern = Integer.parseInt(res.getString(stringThemesSizePattern));
        for (int i = 1; i <= sizePattern; i++) {
          AppPatternTheme theme = new AppPatternTheme();
          theme.appThemeId = appThemeId;
          theme.style = 0;
          theme.imgBgId = getDrawerId(res, appThemeId, "bg" + i);
          theme.imagePreviewId = getDrawerId(res, appThemeId, "pattern_preview" + i);

          // Fills arrays that AppPatternTheme must already allocate; every button starts with the
          // package-wide drawables before the per-theme overrides below.
          Arrays.fill(theme.imgActiveIconIds, getDrawerId(res, appThemeId, "btn_active"));
          Arrays.fill(theme.imgIconIds, getDrawerId(res, appThemeId, "btn_normal"));
          // Per-theme button overrides; the normal icon falls back to the active one
          for (int j = 0; j < 9; j++) {
            int idActive = getDrawerId(res, appThemeId, "btn_active" + i + "_" + j);
            if (idActive != 0) {
              theme.imgActiveIconIds[j] = idActive;
              int id = getDrawerId(res, appThemeId, "btn_normal" + i + "_" + j);
              theme.imgIconIds[j] = id != 0 ? id : idActive;
            }
          }
          // Colors are kept as string resource ids resolved per theme number, e.g. 'line_color1'
          // for the first theme.
          theme.lineColor = getStringId(res, appThemeId, "line_color" + i);
          theme.textColor = getStringId(res, appThemeId, "text_color" + i);

          themes.add(theme);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    patternThemeInApkMaps.put(appThemeId, themes);
    return themes;
  }

  /**
   * Returns null when the package can't be loaded or the id doesn't resolve in it.
   */
  public Drawable getDrawableFromResId(Context mContext, String appThemeId, int resId) {
    try {
      Resources res = mContext.getPackageManager().getResourcesForApplication(appThemeId);
      return ResourcesCompat.getDrawable(res, resId, null);
    } catch (Exception e) {
      e.getMessage();
    }
    return null;
  }

  /**
   * The qualified 'package:type/entry' name lets the type and package arguments be null; a name
   * that doesn't exist gives 0.
   */
  public int getDrawerId(Resources res, String appThemeId, String subItem) {
    return res.getIdentifier(
        Utils2.concatThreeStrings(appThemeId, ":drawable/", subItem), null, null);
  }

  public int getStringId(Resources res, String appThemeId, String subItem) {
    return res.getIdentifier(
        Utils2.concatThreeStrings(appThemeId, ":string/", subItem), null, null);
  }
}
