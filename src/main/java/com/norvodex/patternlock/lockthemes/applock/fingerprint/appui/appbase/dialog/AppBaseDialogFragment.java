/*
 * Adds one public field to DialogFragment for an optional listener; this base class never reads or
 * calls it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments. The opener may hand in a {@link DialogListener} before
 * show(); the subclass decides what it is told.
 */
public class AppBaseDialogFragment extends DialogFragment {

    /**
     * Marker for whoever opened the dialog; stays null when nobody listens.
     */
    public interface DialogListener {
    }

    /**
     * A plain field, so a fragment that the system recreates after a configuration change starts
     * with it null again.
     */
    public DialogListener dialogListener;
}
