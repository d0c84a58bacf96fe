/*
 * Keeps one lazily created instance whose constructor fills mDefaultThemes with twelve
 * AppPasscodeTheme entries. The entries differ only in themeId, text colour resource and
 * background drawable. Style, indicator colours and empty icon arrays are the same for all. The
 * list is public and mutable, so a change made through the instance is seen by every later
 * getInstance caller.
 */
package com.norvodex.lock.themes.data.theme;

import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Builds the twelve default passcode themes, ids 0 to 11, with list position equal to themeId.
 */
public class LockPasscodeThemeHelper {

    /**
     * Set by the first getInstance call; later calls return the same object.
     */
    public static LockPasscodeThemeHelper instance;

    public ArrayList<AppPasscodeTheme> mDefaultThemes = new ArrayList<>();

    public LockPasscodeThemeHelper() {
        getDefaultThemes();
    }

    public static LockPasscodeThemeHelper getInstance() {
        if (instance == null) {
            instance = new LockPasscodeThemeHelper();
        }
        return instance;
    }

    /**
     * Clears the list first, so calling this again rebuilds the list instead of appending
     * duplicates.
     */
    public final void getDefaultThemes() {
        mDefaultThemes.clear();

        // One template object is reused for all twelve themes; the clone taken after each block
        // fixes its scalar fields. The key icon arrays (slots 0-9 digits, 10 the cancel key) stay
        // empty: a 0 id means the number pad draws that key as text in the theme's text colour.
        AppPasscodeTheme theme = new AppPasscodeTheme();
        // Settings shared by all twelve themes, set once on the template before the first clone.
        theme.style = 1;
        theme.indicatorColorNormal = R.color.black;
        theme.indicatorColorActive = R.color.white;
        theme.imgIconIds = new int[11];
        theme.imgActiveIconIds = new int[11];

        // Each block sets only the three fields that differ and then adds a clone. The id and the
        // resource number climb together; for example, themeId 4 uses text_color_5 and bg5.
        theme.themeId = 0;
        theme.textColor = R.color.text_color_1;
        theme.imgBgId = R.drawable.bg1;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 1;
        theme.textColor = R.color.text_color_2;
        theme.imgBgId = R.drawable.bg2;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 2;
        theme.textColor = R.color.text_color_3;
        theme.imgBgId = R.drawable.bg3;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 3;
        theme.textColor = R.color.text_color_4;
        theme.imgBgId = R.drawable.bg4;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 4;
        theme.textColor = R.color.text_color_5;
        theme.imgBgId = R.drawable.bg5;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 5;
        theme.textColor = R.color.text_color_6;
        theme.imgBgId = R.drawable.bg6;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 6;
        theme.textColor = R.color.text_color_7;
        theme.imgBgId = R.drawable.bg7;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 7;
        theme.textColor = R.color.text_color_8;
        theme.imgBgId = R.drawable.bg8;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 8;
        theme.textColor = R.color.text_color_9;
        theme.imgBgId = R.drawable.bg9;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 9;
        theme.textColor = R.color.text_color_10;
        theme.imgBgId = R.drawable.bg10;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 10;
        theme.textColor = R.color.text_color_11;
        theme.imgBgId = R.drawable.bg11;
        mDefaultThemes.add(theme.clone());

        theme.themeId = 11;
        theme.textColor = R.color.text_color_12;
        theme.imgBgId = R.drawable.bg12;
        mDefaultThemes.add(theme.clone());
        // A default theme's preview is its own background.
        for (AppPasscodeTheme item : mDefaultThemes) {
            // Set on each clone after the list is built, so every entry's preview matches its own
            // imgBgId.
            item.imagePreviewId = item.imgBgId;
        }
    }
}
