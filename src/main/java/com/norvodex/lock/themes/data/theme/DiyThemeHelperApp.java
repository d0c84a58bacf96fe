/*
 * Extends AppBaseTheme with a public list of AppDiyTheme entries, which stays null until a caller
 * assigns one.
 */
package com.norvodex.lock.themes.data.theme;

import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;

import java.util.ArrayList;

public class DiyThemeHelperApp extends AppBaseTheme {
    public ArrayList<AppDiyTheme> diyThemes;
}
