/*
 * Describes one theme group: an app id, a name and its list of AppTheme entries, plus flags.
 * toString renders the whole object, nested themes included, as Gson JSON.
 */
package com.norvodex.lock.themes.object;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyThemeSubject implements Serializable {

    @SerializedName("appId")
    public String appId;

    @SerializedName("name")
    public String name;

    @SerializedName("themes")
    public ArrayList<AppTheme> allThemes;

    /**
     * These two fields have no SerializedName, so Gson uses the field names as the JSON keys.
     */
    public boolean isThemeDefault;
    
    public int typeTheme;
    
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
