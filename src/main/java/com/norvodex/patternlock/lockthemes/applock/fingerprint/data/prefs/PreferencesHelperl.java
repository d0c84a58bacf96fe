/*
 * Wraps the given context's default SharedPreferences. Each save opens a new editor and calls
 * apply, so the value is visible in prefs at once while the disk write runs in the background.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings store, read through {@link #prefs} and written through the save helpers.
 */
public class PreferencesHelperl {

    public SharedPreferences prefs;
    /**
     * Holds only the editor of the latest save; every call replaces it.
     */
    public SharedPreferences.Editor editor;

    public PreferencesHelperl(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveBoolean(String key, boolean value) {
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveString(String key, String value) {
        editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
