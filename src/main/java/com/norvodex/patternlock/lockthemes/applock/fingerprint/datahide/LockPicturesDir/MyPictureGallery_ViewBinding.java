/*
 * Binds MyPictureGallery's view fields from an inflated layout by id, failing at bind time if a
 * required view is missing or has the wrong type. unbind clears the stored fields and may run only
 * once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyPictureGallery_ViewBinding implements Unbinder {
    public MyPictureGallery target;

    public MyPictureGallery_ViewBinding(MyPictureGallery target, View source) {
        this.target = target;
        target.toolbar = (Toolbar) Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // nativeframe and gridview are looked up and type-checked but not stored, so a missing or
        // mistyped view still fails the bind.
        Utils.castView(Utils.findRequiredView(source, R.id.nativeframe, "field 'nativeframe'"), R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
        Utils.castView(Utils.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'", GridView.class);
        target.lockImagebutton = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.lockImagebutton, "field 'lockImagebutton'"), R.id.lockImagebutton, "field 'lockImagebutton'", TextView.class);
        target.laychosepic = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.laychosepic, "field 'laychosepic'"), R.id.laychosepic, "field 'laychosepic'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyPictureGallery target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.lockImagebutton = null;
        target.laychosepic = null;
    }
}
