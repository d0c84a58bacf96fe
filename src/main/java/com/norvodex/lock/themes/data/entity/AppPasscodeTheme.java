/*
 * Passcode theme holding button image ids. Clone copies fields shallowly, so both icon arrays,
 * which start null here, are shared with the original.
 */
package com.norvodex.lock.themes.data.entity;

public class AppPasscodeTheme extends AppBaseTheme implements Cloneable {
    public int[] imgIconIds;
    public int[] imgActiveIconIds;

    public AppPasscodeTheme clone() {
        try {
            AppPasscodeTheme clone = (AppPasscodeTheme) super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
