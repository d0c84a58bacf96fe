/*
 * Connects the selection screen's layout to its fields and OK handler. The constructor looks up
 * rv_videos and view_root, stores them on the target, and sends btn_ok clicks to target.onClick.
 * unbind undoes all of this once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MySelectVideosActivityApp_ViewBinding implements Unbinder {

    public MySelectVideosActivityApp target;

    public View mBtnOkView;

    public MySelectVideosActivityApp_ViewBinding(final MySelectVideosActivityApp target, View source) {
        this.target = target;
        target.rvVideos = Utils.castView(Utils.findRequiredView(source, R.id.rv_videos, "field 'rvVideos'"), R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");

        // The OK button view is kept so unbind can remove its listener. The debouncing listener
        // drops a tap that comes too soon after another one.
        View btnOkView = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        this.mBtnOkView = btnOkView;
        btnOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MySelectVideosActivityApp boundTarget = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            boundTarget.rvVideos = null;
            boundTarget.viewRoot = null;
            this.mBtnOkView.setOnClickListener(null);
            this.mBtnOkView = null;
        }
    }
}
