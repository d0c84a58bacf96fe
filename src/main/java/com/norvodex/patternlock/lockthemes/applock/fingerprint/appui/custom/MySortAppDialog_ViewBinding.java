/*
 * Looks up an ok Button in the dialog layout, then the constructor throws a NullPointerException;
 * unbind throws IllegalStateException whenever called.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MySortAppDialog_ViewBinding implements Unbinder {

    public MySortAppDialog_ViewBinding(MySortAppDialog target, View source) {
        // A missing or wrongly typed btn_ok fails here, before the throw below.
        Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        // binding this dialog always fails
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
