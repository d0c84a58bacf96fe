/*
 * Links LockPictures to its layout by resource ID. The constructor checks that each listed view is
 * in source, assigning only unlockImagebutton and toolBar to the activity, and unbind later sets
 * those two fields back to null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class LockPictures_ViewBinding implements Unbinder {
  public LockPictures target;

  public LockPictures_ViewBinding(LockPictures target, View source) {
    this.target = target;

    // Each findRequired call throws if the ID is missing, and each typed call also throws if the
    // view is of the wrong class; the lookups whose results go unused serve only as these checks.
    Utils.findRequiredView(source, R.id.vvv, "field 'vvv'");
    Utils.findRequiredViewAsType(source, R.id.tvnodata, "field 'tvnodata'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tvnodata1, "field 'tvnodata1'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.lay_nodata, "field 'layNodata'", RelativeLayout.class);
    Utils.findRequiredViewAsType(source, R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
    Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    Utils.findRequiredViewAsType(source, R.id.addImageButton, "field 'addImageButton'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.unlockImagebutton = Utils.findRequiredViewAsType(source, R.id.unlockImagebutton, "field 'unlockImagebutton'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LockPictures target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unlockImagebutton = null;
    target.toolBar = null;
  }
}
