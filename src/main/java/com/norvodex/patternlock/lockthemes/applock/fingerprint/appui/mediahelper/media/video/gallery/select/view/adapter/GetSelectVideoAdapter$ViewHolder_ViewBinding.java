/*
 * Wires a GetSelectVideoAdapter.ViewHolder to its row layout. The constructor looks up the cover,
 * thumbnail and name views by id and assigns them to the holder. It also routes clicks on
 * cv_container to the holder's onClick. unbind undoes all of this, and can run only once per
 * binding.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class GetSelectVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GetSelectVideoAdapter.ViewHolder target;
    /**
     * Keeps the cv_container view so unbind can detach its click listener.
     */
    public View changePasswordFrm;

    public GetSelectVideoAdapter$ViewHolder_ViewBinding(final GetSelectVideoAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredView throws when the id is absent from the inflated row. castView checks
        // that the found view has the expected type.
        viewHolder.imgCoverLeft = Utils.castView(Utils.findRequiredView(view, R.id.imv_cover_left, "field 'imgCoverLeft'"), R.id.imv_cover_left, "field 'imgCoverLeft'", ImageView.class);
        viewHolder.imgVideoLeft = Utils.castView(Utils.findRequiredView(view, R.id.imv_video_left, "field 'imgVideoLeft'"), R.id.imv_video_left, "field 'imgVideoLeft'", ImageView.class);
        viewHolder.tvNameVideoLeft = Utils.castView(Utils.findRequiredView(view, R.id.tv_name_video_left, "field 'tvNameVideoLeft'"), R.id.tv_name_video_left, "field 'tvNameVideoLeft'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.cv_container, "method 'onClick'");
        this.changePasswordFrm = findRequiredView;
        // The debouncing listener drops clicks that follow too quickly after one already handled,
        // so a fast double tap toggles selection once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                viewHolder.onClick(view);
            }
        });
    }

    /**
     * Clears the holder's view fields and the listener, which releases references to the row.
     */
    public void unbind() {
        GetSelectVideoAdapter.ViewHolder viewHolder = target;
        if (viewHolder != null) {
            target = null;
            viewHolder.imgCoverLeft = null;
            viewHolder.imgVideoLeft = null;
            viewHolder.tvNameVideoLeft = null;
            changePasswordFrm.setOnClickListener(null);
            changePasswordFrm = null;
            return;
        }
        // A second call reaches this line because target was nulled by the first call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
