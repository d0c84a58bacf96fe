// Stand-in for the CoreServiceLock class of the rate-prompt library (not part of this tree and not
// served by a registry). The library set itself up for the app's package here; with no rate prompt
// in this build there is nothing to set up.
package com.norvodex.lib;

import android.content.Context;

public class CoreServiceLock {

    private CoreServiceLock() {
    }

    /** Set-up of the rate-prompt library for the app's package; nothing to do without the prompt. */
    public static void initPackageName(Context context) {
    }
}
