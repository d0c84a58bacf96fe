package com.norvodex.lock.themes.data.theme;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A Gson type token that captures the generic type ArrayList<String>, which erasure would
 * otherwise lose.
 */
public class AppThemeHelper$1 extends TypeToken<ArrayList<String>> {

   public AppThemeHelper$1(AppThemeHelper helper) {}
}
