package com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper;

/**
 * A plain holder with public fields and a no-argument constructor.
 */
public class AppData {

    public int url;
    public String name;

    public int wallpaper;

    public int no;

    public String onlineurl;

    public AppData(){

    }

}
