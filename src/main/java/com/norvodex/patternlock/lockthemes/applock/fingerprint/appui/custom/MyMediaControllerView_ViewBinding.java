/*
 * Connects a MyMediaControllerView to its layout. It looks up each control by id, stores the pause
 * button and seek bar into the target, and routes clicks on the five buttons to target.onClick. It
 * keeps the clicked views so that unbind can detach their listeners and clear the target's fields.
 * unbind works once; a second call throws.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyMediaControllerView_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; null marks the bindings as released.
     */
    public MyMediaControllerView target;

    public View viewBtnFfwd;

    public View viewBtnNextVideo;

    public View viewBtnPause;

    public View viewBtnPrevVideo;

    public View viewBtnRew;

    public MyMediaControllerView_ViewBinding(final MyMediaControllerView target, View source) {
        this.target = target;

        View view;
        // these buttons are only checked to be present
        view = Utils.findRequiredView(source, R.id.btn_ffwd, "field 'btnFfwd'");
        // Checks that the view is an ImageView; the result is dropped because the target has no
        // field for this button.
        Utils.castView(view, R.id.btn_ffwd, "field 'btnFfwd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_next_video, "field 'btnNext'");
        Utils.castView(view, R.id.btn_next_video, "field 'btnNext'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause'");
        // Only the pause button is stored, since play() swaps its icon.
        target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_prev_video, "field 'btnPrev'");
        Utils.castView(view, R.id.btn_prev_video, "field 'btnPrev'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_rew, "field 'btnRew'");
        Utils.castView(view, R.id.btn_rew, "field 'btnRew'", ImageView.class);
        // Finds the seek bar and checks its type in one step.
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'mProgress'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_ffwd, "method 'onClick'");
        // Kept so that unbind can remove this listener.
        viewBtnFfwd = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onClick, which
        // then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_video, "method 'onClick'");
        viewBtnNextVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pause, "method 'onClick'");
        viewBtnPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_prev_video, "method 'onClick'");
        viewBtnPrevVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rew, "method 'onClick'");
        viewBtnRew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyMediaControllerView target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared.
        this.target = null;

        target.btnPause = null;
        target.mProgress = null;

        // Removing each listener stops clicks from reaching a released controller.
        viewBtnFfwd.setOnClickListener(null);
        viewBtnFfwd = null;
        viewBtnNextVideo.setOnClickListener(null);
        viewBtnNextVideo = null;
        viewBtnPause.setOnClickListener(null);
        viewBtnPause = null;
        viewBtnPrevVideo.setOnClickListener(null);
        viewBtnPrevVideo = null;
        viewBtnRew.setOnClickListener(null);
        viewBtnRew = null;
    }
}
