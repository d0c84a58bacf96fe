/*
 * Fields common to every theme kind; the colour and image fields hold resource ids, not colour or
 * pixel values.
 */
package com.norvodex.lock.themes.data.entity;

import norvodex.patternlock.lockthemes.applock.R;

public class AppBaseTheme {
    public int themeId;
    public String appThemeId;
    public int indicatorColorActive = R.color.white;
    public int indicatorColorNormal = R.color.black;

    public int textColor = R.color.white;
    public int imgBgId;
    public int imagePreviewId;
    public int style;
}
