/*
 * Connects the photo-detail screen's views to its activity. The constructor looks up four views
 * and stores them in the activity's fields. It then attaches debounced click listeners to seven
 * buttons (trash, unlock, share, more, detail, rotate left, rotate right), and each button
 * forwards to the activity's single onClick. Each clicked view is also kept in a field here so
 * that unbind can later detach its listener. unbind works once after construction: it nulls the
 * activity's fields, removes the listeners and releases the target.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class LockMyDetailPhotoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public LockMyDetailPhotoActivity target;

  /**
   * These seven fields hold the clickable views only so that unbind can remove their listeners;
   * they are not assigned to the activity.
   */
  public View view7f090137;

  public View view7f090138;

  public View view7f090135;

  public View view7f090122;

  public View view7f090054;

  public View view7f090079;

  public View view7f09007a;

  public LockMyDetailPhotoActivity_ViewBinding(final LockMyDetailPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the message names the field. A
    // layout change that drops one of these views therefore fails here at bind time rather than
    // later as a null field.
    target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
    // The pager is the only bound field cast to a concrete type; castView checks that the view
    // really is a ViewPager.
    target.pagerPhotos = Utils.castView(Utils.findRequiredView(source, R.id.pager_photos, "field 'pagerPhotos'"), R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
    target.viewMoreActions = Utils.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    view7f090137 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly on a previous one, so a
    // double tap on trash or rotate does not run the action twice. The pressed view is passed
    // through so that onClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_left, "method 'onClick'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_right, "method 'onClick'");
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockMyDetailPhotoActivity target = this.target;
    // target is read into a local first, so the activity's fields can still be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTabs = null;
    target.pagerPhotos = null;
    target.viewMoreActions = null;
    target.viewRoot = null;

    // Removing each listener drops the anonymous class that captures the activity, so views that
    // outlive the activity do not keep it reachable.
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
