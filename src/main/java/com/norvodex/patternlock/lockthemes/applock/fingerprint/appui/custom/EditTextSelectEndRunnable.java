/*
 * Puts the cursor at the end of a MyBaseDialog's edtContent text; edtContent is read only at run
 * time, so the views must be bound by then.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.widget.EditText;

public class EditTextSelectEndRunnable implements Runnable {
    public final MyBaseDialog dialog;

    public EditTextSelectEndRunnable(MyBaseDialog myBaseDialog) {
        this.dialog = myBaseDialog;
    }

    @Override
    public final void run() {
        EditText editText = this.dialog.edtContent;
        editText.setSelection(editText.length());
    }
}
