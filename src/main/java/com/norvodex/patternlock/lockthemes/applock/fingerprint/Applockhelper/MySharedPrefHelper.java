/*
 * Reads and writes string and int values in the private "lock_pref" preferences file of the given
 * context.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPrefHelper {
    public Context context;

    public MySharedPrefHelper(Context context){
        this.context = context;
    }

    public String getString(String key){
        // Missing keys return an empty string here and 0 in getintValue.
        return context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).getString(key,"");
    }
    public int getintValue(String key){
        return context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).getInt(key,0);
    }

    public void setString(String key,String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).edit();
        editor.putString(key,value);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
    public void setintValue(String key,int value){
        SharedPreferences.Editor editor = context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).edit();
        editor.putInt(key,value);
        editor.apply();
    }
}
