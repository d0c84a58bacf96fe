/*
 * Assigns MyVideosGallery's bound view fields from the given source view and clears them on
 * unbind. Utils.findRequiredView throws if any of the five ids is absent. The nativeframe and
 * gridview views are checked that way but kept only in local variables, so they are never assigned
 * to the activity.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyVideosGallery_ViewBinding implements Unbinder {
  public MyVideosGallery target;

  public MyVideosGallery_ViewBinding(MyVideosGallery target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    FrameLayout nativeFrame = Utils.castView(Utils.findRequiredView(source, R.id.nativeframe, "field 'nativeframe'"), R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
    GridView gridView = Utils.castView(Utils.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'", GridView.class);
    target.lockImagebutton = Utils.castView(Utils.findRequiredView(source, R.id.lockImagebutton, "field 'lockImagebutton'"), R.id.lockImagebutton, "field 'lockImagebutton'", TextView.class);
    target.laychosepic = Utils.castView(Utils.findRequiredView(source, R.id.laychosepic, "field 'laychosepic'"), R.id.laychosepic, "field 'laychosepic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyVideosGallery target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three fields assigned in the constructor are cleared.
    target.toolbar = null;
    target.lockImagebutton = null;
    target.laychosepic = null;
  }
}
