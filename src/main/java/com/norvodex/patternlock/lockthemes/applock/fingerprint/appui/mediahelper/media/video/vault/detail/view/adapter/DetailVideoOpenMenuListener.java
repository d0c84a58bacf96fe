/*
 * Handles the open_more popup of one grid cell, acting on whatever item the holder was last bound
 * to.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.LetsMyDetailAlbumVideoInVaultActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import norvodex.patternlock.lockthemes.applock.R;

public class DetailVideoOpenMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final LockDetailVideoInVaultAdapter.ViewHolder holder;

    public DetailVideoOpenMenuListener(LockDetailVideoInVaultAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.open:
                // With no listener, open does nothing; otherwise the listener must be the album
                // activity, or the cast throws ClassCastException.
                if (LockDetailVideoInVaultAdapter.mListener != null) {
                    ((LetsMyDetailAlbumVideoInVaultActivity) LockDetailVideoInVaultAdapter.mListener).onVideoClick(this.holder.mCurrItems);
                    break;
                }
                break;
            case R.id.open_with:
                // Uses the adapter's static context, which holds the context of the most recently
                // constructed adapter.
                ViewHideUtils.openWithMediaFile(LockDetailVideoInVaultAdapter.mContext, this.holder.mCurrItems);
                break;
        }
        // Returns true for every item, so the popup treats each click as consumed, even for ids
        // matched by no case.
        return true;
    }
}
