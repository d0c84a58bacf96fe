/*
 * Has no fields and no behaviour; building one does nothing beyond creating the object.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper;

/**
 * Progress dialog holder that the home screen creates while it starts; the home screen only
 * creates it, the loading state itself is shown by the screen's own progress bar.
 */
public class CustomProgressDialog {

    public CustomProgressDialog() {
    }
}
