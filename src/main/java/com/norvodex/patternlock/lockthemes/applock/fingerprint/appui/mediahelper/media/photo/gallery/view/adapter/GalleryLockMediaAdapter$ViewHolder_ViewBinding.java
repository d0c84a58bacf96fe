/*
 * Wires a GalleryLockMediaAdapter.ViewHolder to its album item layout. The constructor finds four
 * required child views and casts each one to its holder field's type, with the selection mark cast
 * to AppCompatImageView. It then forwards container clicks to the holder's onClick. unbind clears
 * those fields and the listener, and it rejects a second call.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class GalleryLockMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GalleryLockMediaAdapter.ViewHolder target;

  /**
   * Held only so that unbind can remove the listener from the container view.
   */
  public View view7f0900cc;

  @UiThread
  public GalleryLockMediaAdapter$ViewHolder_ViewBinding(final GalleryLockMediaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.img = Utils.castView(Utils.findRequiredView(source, R.id.imv_gallery, "field 'img'"), R.id.imv_gallery, "field 'img'", ImageView.class);
    // If the layout's view has the wrong class, the cast throws here, so iv_selected must be an
    // AppCompatImageView.
    target.ivSelected = Utils.castView(Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'"), R.id.iv_selected, "field 'ivSelected'", AppCompatImageView.class);
    target.ivVideoPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_video_play, "field 'ivVideoPlay'"), R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvAlbum = Utils.castView(Utils.findRequiredView(source, R.id.tv_albums, "field 'tvAlbum'"), R.id.tv_albums, "field 'tvAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    view7f0900cc = view;
    // Rapid repeated clicks are filtered before they reach onClick, which adds or removes a
    // selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryLockMediaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields is what makes a second unbind fail at the
    // check above.
    this.target = null;

    target.img = null;
    target.ivSelected = null;
    target.ivVideoPlay = null;
    target.tvAlbum = null;

    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
