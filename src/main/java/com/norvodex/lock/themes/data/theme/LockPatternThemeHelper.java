/*
 * Builds the twelve default pattern lock themes, which differ only in line colour, text colour and
 * background, and keeps them in mDefaultThemes. The constructor fills the list, getInstance caches
 * one helper, and AppThemeHelper reads the list directly. getDefaultThemes clears the list first,
 * so calling it again rebuilds the same twelve entries rather than appending.
 */
package com.norvodex.lock.themes.data.theme;

import com.norvodex.lock.themes.data.entity.AppPatternTheme;

import java.util.ArrayList;
import java.util.Arrays;

import norvodex.patternlock.lockthemes.applock.R;

public class LockPatternThemeHelper {

    public static LockPatternThemeHelper instance;

    public ArrayList<AppPatternTheme> mDefaultThemes = new ArrayList<>();

    public LockPatternThemeHelper() {
        getDefaultThemes();
    }

    public static LockPatternThemeHelper getInstance() {
        if (instance == null) {
            instance = new LockPatternThemeHelper();
        }
        return instance;
    }

    public final void getDefaultThemes() {
        // Without this clear, a second call would append a second set, giving 24 entries with
        // duplicate themeIds.
        mDefaultThemes.clear();

        // A single template is edited and cloned for each theme; style and the indicator colours
        // are set once and copied into every clone.
        AppPatternTheme theme = new AppPatternTheme();
        theme.style = 0;
        theme.indicatorColorNormal = R.color.black;
        theme.indicatorColorActive = R.color.white;

        // themeId tracks list position, so getTheme with the pattern type returns the theme whose
        // themeId equals the index.
        theme.themeId = 0;
        theme.lineColor = R.color.line_color_1;
        theme.textColor = R.color.text_color_1;
        // Theme n (counting from 0) uses background bg(n+1); for example, themeId 3 uses bg4 and
        // line_color_4.
        theme.imgBgId = R.drawable.bg1;
        // Object.clone is shallow, so all twelve themes and the template share these same two
        // arrays. Refilling them before each clone writes the same values again, and changing one
        // theme's node images changes every theme's.
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 1;
        theme.lineColor = R.color.line_color_2;
        theme.textColor = R.color.text_color_2;
        theme.imgBgId = R.drawable.bg2;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 2;
        theme.lineColor = R.color.line_color_3;
        theme.textColor = R.color.text_color_3;
        theme.imgBgId = R.drawable.bg3;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 3;
        theme.lineColor = R.color.line_color_4;
        theme.textColor = R.color.text_color_4;
        theme.imgBgId = R.drawable.bg4;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 4;
        theme.lineColor = R.color.line_color_5;
        theme.textColor = R.color.text_color_5;
        theme.imgBgId = R.drawable.bg5;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 5;
        theme.lineColor = R.color.line_color_6;
        theme.textColor = R.color.text_color_6;
        theme.imgBgId = R.drawable.bg6;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 6;
        theme.lineColor = R.color.line_color_7;
        theme.textColor = R.color.text_color_7;
        theme.imgBgId = R.drawable.bg7;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 7;
        theme.lineColor = R.color.line_color_8;
        theme.textColor = R.color.text_color_8;
        theme.imgBgId = R.drawable.bg8;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 8;
        theme.lineColor = R.color.line_color_9;
        theme.textColor = R.color.text_color_9;
        theme.imgBgId = R.drawable.bg9;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 9;
        theme.lineColor = R.color.line_color_10;
        theme.textColor = R.color.text_color_10;
        theme.imgBgId = R.drawable.bg10;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 10;
        theme.lineColor = R.color.line_color_11;
        theme.textColor = R.color.text_color_11;
        theme.imgBgId = R.drawable.bg11;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());

        theme.themeId = 11;
        theme.lineColor = R.color.line_color_12;
        theme.textColor = R.color.text_color_12;
        theme.imgBgId = R.drawable.bg12;
        Arrays.fill(theme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme.clone());
        // A default theme's preview is its own background.
        for (AppPatternTheme item : mDefaultThemes) {
            item.imagePreviewId = item.imgBgId;
        }
    }


}
