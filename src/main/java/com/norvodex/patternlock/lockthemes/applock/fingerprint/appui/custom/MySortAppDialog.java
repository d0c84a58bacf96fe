/*
 * Dialog fragment with no content of its own; the public no-argument constructor lets the
 * framework recreate it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import androidx.fragment.app.DialogFragment;

public class MySortAppDialog extends DialogFragment {

    public MySortAppDialog() {
    }
}
