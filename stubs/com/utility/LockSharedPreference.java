// Stand-in for the com.utility helper library (not served by a registry): only the preference-mode
// enum, whose name the app stores under "PREFERENCE_MODE".
package com.utility;

public class LockSharedPreference {

    public enum PreferenceMode {
        MODE_DEFAULT
    }

    private LockSharedPreference() {
    }
}
