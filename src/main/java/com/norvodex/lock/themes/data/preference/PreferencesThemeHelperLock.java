/*
 * Process-wide holder of the private shared-preferences file that stores theme choices. It is
 * created once from the application context, so no Activity is retained.
 */
package com.norvodex.lock.themes.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesThemeHelperLock {

    /**
     * Stored as an int; AppThemeHelper reads it with 0 as the default DIY index.
     */
    public static final String KEY_THEME_INDEX_DIY_SELECTED = "THEME_INDEX_DIY_SELECTED";
    /**
     * JSON list of the photo paths a DIY theme shows, ten entries, one per image index.
     */
    public static final String KEY_LIST_PHOTOS_DIY = "LIST_PHOTOS_DIY";

    public SharedPreferences prefsTheme;
    public SharedPreferences.Editor editor;
    public static PreferencesThemeHelperLock mInstance;

    public static PreferencesThemeHelperLock getInstance(Context context) {
        if (mInstance == null) mInstance = new PreferencesThemeHelperLock(context.getApplicationContext());
        return mInstance;
    }

    public PreferencesThemeHelperLock(Context context) {
        prefsTheme = context.getSharedPreferences("TohLockThemeSubjects", Context.MODE_PRIVATE);
    }


    /**
     * apply updates the in-memory values at once and writes to disk in the background; the editor
     * field is replaced on each call.
     */
    public void saveBoolean(String key, boolean value) {
        editor = prefsTheme.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
