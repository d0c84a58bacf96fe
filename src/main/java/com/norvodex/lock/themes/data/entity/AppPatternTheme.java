/*
 * Pattern theme holding a line colour plus nine normal and nine active node image ids. Clone
 * copies fields shallowly, so a clone shares both arrays with its source.
 */
package com.norvodex.lock.themes.data.entity;

import norvodex.patternlock.lockthemes.applock.R;

public class AppPatternTheme extends AppBaseTheme implements Cloneable {

    public int lineColor = R.color.white_transparent;
    public int[] imgActiveIconIds = new int[9];
    public int[] imgIconIds = new int[9];

    public AppPatternTheme clone() {
        try {
            AppPatternTheme clone = (AppPatternTheme) super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
           return null;
        }
    }
}
