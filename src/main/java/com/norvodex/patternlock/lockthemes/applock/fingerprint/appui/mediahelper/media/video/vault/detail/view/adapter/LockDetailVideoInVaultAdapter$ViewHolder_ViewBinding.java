/*
 * Connects one grid cell's views to a LockDetailVideoInVaultAdapter.ViewHolder. It looks up each
 * required child, casts it into the holder's fields and attaches debounced click handlers. The
 * open_more button builds and shows a popup menu handled by DetailVideoOpenMenuListener, and the
 * cv_container cell forwards its clicks to the holder's onClick. Both click views are kept so that
 * unbind can detach their listeners and null every bound field, and unbind may run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class LockDetailVideoInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LockDetailVideoInVaultAdapter.ViewHolder target;
    public View viewOpenMore;
    public View viewChangePasswordFrm;

    public LockDetailVideoInVaultAdapter$ViewHolder_ViewBinding(final LockDetailVideoInVaultAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException naming the field when the id is absent,
        // and castView does the same when the view has another type.
        View view = Utils.findRequiredView(source, R.id.open_more, "field 'btnOpenMore' and method 'openMore'");
        target.btnOpenMore = Utils.castView(view, R.id.open_more, "field 'btnOpenMore'", ImageButton.class);
        this.viewOpenMore = view;
        // Debouncing drops further clicks on any debounced view until the main thread runs the
        // re-enable it posts, so a double tap opens a single popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                PopupMenu popup = new PopupMenu(LockDetailVideoInVaultAdapter.mContext, target.btnOpenMore);
                popup.getMenuInflater().inflate(R.menu.option_open_media_menu, popup.getMenu());
                // A fresh menu listener is created per popup and tied to this holder rather than
                // to an item, so it reads mCurrItems at the moment of the click.
                popup.setOnMenuItemClickListener(new DetailVideoOpenMenuListener(target));
                // show() throws if the popup cannot be anchored
                popup.show();
            }
        });
        target.ckbSelectCenter = Utils.castView(Utils.findRequiredView(source, R.id.ckb_select_center, "field 'ckbSelectCenter'"), R.id.ckb_select_center, "field 'ckbSelectCenter'", AppCompatCheckBox.class);
        target.imgCenter = Utils.castView(Utils.findRequiredView(source, R.id.imv_video_center, "field 'imgCenter'"), R.id.imv_video_center, "field 'imgCenter'", ImageView.class);
        target.tvNameCenter = Utils.castView(Utils.findRequiredView(source, R.id.tv_name_video_center, "field 'tvNameCenter'"), R.id.tv_name_video_center, "field 'tvNameCenter'", TextView.class);
        // The cell-wide click target is cv_container and is routed to the holder's onClick.
        view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        this.viewChangePasswordFrm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LockDetailVideoInVaultAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the check above.
        this.target = null;

        target.btnOpenMore = null;
        target.ckbSelectCenter = null;
        target.imgCenter = null;
        target.tvNameCenter = null;
        this.viewOpenMore.setOnClickListener(null);
        this.viewOpenMore = null;
        this.viewChangePasswordFrm.setOnClickListener(null);
        this.viewChangePasswordFrm = null;
    }
}
