/*
 * Wires a GPictureVideoAdapter row holder to its layout: the constructor looks up the thumbnail
 * and album-name views and routes clicks on cv_container to the holder's onClick, and unbind
 * releases all three references and may run only once per binding.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class GPictureVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GPictureVideoAdapter.ViewHolder target;

    public View view7f0900ac;

    public GPictureVideoAdapter$ViewHolder_ViewBinding(final GPictureVideoAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the inflated row, so the row layout
        // must contain imv_gallery_left, tv_albums_left and cv_container.
        target.imgThumb = Utils.castView(Utils.findRequiredView(source, R.id.imv_gallery_left, "field 'imgThumb'"), R.id.imv_gallery_left, "field 'imgThumb'", ImageView.class);
        target.tvAlbums = Utils.castView(Utils.findRequiredView(source, R.id.tv_albums_left, "field 'tvAlbums'"), R.id.tv_albums_left, "field 'tvAlbums'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        view7f0900ac = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GPictureVideoAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumb = null;
        target.tvAlbums = null;

        view7f0900ac.setOnClickListener(null);
        view7f0900ac = null;
    }
}
