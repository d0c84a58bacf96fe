/*
 * DIY theme with its layout ids. Object.clone copies fields shallowly, so a clone shares its
 * imgIds array with the original.
 */
package com.norvodex.lock.themes.data.entity;

public class AppDiyTheme extends AppBaseTheme implements Cloneable {
    public int[] imgIds = new int[10];
    public int layoutId;
    public int layoutIdSmall;

    public AppDiyTheme clone() {
        try {
            AppDiyTheme clone = (AppDiyTheme) super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
