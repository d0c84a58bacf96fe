package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import androidx.fragment.app.DialogFragment;

/**
 * Declares no click handlers of its own.
 */
public class MyAskGetProversionDialog extends DialogFragment {
}
