/*
 * Binds LockVideos' annotated fields to views in a given root, in the form ButterKnife expects,
 * and clears them on unbind. The constructor finds each listed id and fails if the view is absent
 * or of the wrong type. It stores four of those views in the activity and only checks the rest.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class LockVideos_ViewBinding implements Unbinder {
    public LockVideos target;

    /**
     * Each findRequiredView throws if its id is missing from the source, so a layout without any
     * of these ids fails at bind time rather than later. Only toolBar, tvnodata, tvnodata1 and
     * unlockImagebutton are written to the activity.
     */
    @UiThread
    public LockVideos_ViewBinding(LockVideos target, View source) {
        this.target = target;

        Utils.findRequiredView(source, R.id.vvv, "field 'vvv'");
        target.toolBar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tvnodata = Utils.castView(Utils.findRequiredView(source, R.id.tvnodata, "field 'tvnodata'"), R.id.tvnodata, "field 'tvnodata'", TextView.class);
        target.tvnodata1 = Utils.castView(Utils.findRequiredView(source, R.id.tvnodata1, "field 'tvnodata1'"), R.id.tvnodata1, "field 'tvnodata1'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.lay_nodata, "field 'layNodata'"), R.id.lay_nodata, "field 'layNodata'", RelativeLayout.class);
        Utils.castView(Utils.findRequiredView(source, R.id.nativeframe, "field 'nativeframe'"), R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
        Utils.castView(Utils.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'", GridView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.addImageButton, "field 'addImageButton'"), R.id.addImageButton, "field 'addImageButton'", ImageView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", RelativeLayout.class);
        target.unlockImagebutton = Utils.castView(Utils.findRequiredView(source, R.id.unlockImagebutton, "field 'unlockImagebutton'"), R.id.unlockImagebutton, "field 'unlockImagebutton'", TextView.class);
    }

    /**
     * Clears the four assigned fields and drops the target, so a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        LockVideos target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tvnodata = null;
        target.tvnodata1 = null;
        target.unlockImagebutton = null;
    }
}
