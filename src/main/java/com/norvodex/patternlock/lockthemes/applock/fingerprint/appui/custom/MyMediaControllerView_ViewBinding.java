package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Finds the views for the controller and wires every listed click to target.onClick; each of these
 * views must be in the source layout, or binding throws.
 */
public class MyMediaControllerView_ViewBinding implements Unbinder {
    public MyMediaControllerView target;

    /**
     * These fields keep the click views so unbind can remove their listeners.
     */
    public View viewChangePassword;

    public View viewChangeAppIcon;

    public View viewAppBar;

    public View viewDoneButton;

    public View viewChangeSecurityMail;

    public View viewBlocking;

    public MyMediaControllerView_ViewBinding(final MyMediaControllerView target, View source) {
        this.target = target;

        View view;
        // these buttons are only checked to be present
        view = Utils.findRequiredView(source, R.id.btn_ffwd, "field 'btnFfwd'");
        Utils.castView(view, R.id.btn_ffwd, "field 'btnFfwd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_next_video, "field 'btnNext'");
        Utils.castView(view, R.id.btn_next_video, "field 'btnNext'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause'");
        // Of the buttons, only btnPause is stored on the target.
        target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_prev_video, "field 'btnPrev'");
        Utils.castView(view, R.id.btn_prev_video, "field 'btnPrev'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_rew, "field 'btnRew'");
        Utils.castView(view, R.id.btn_rew, "field 'btnRew'", ImageView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'mProgress'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onClick'");
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lbtnchangeappicon, "method 'onClick'");
        viewChangeAppIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_bar, "method 'onClick'");
        viewAppBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_done_button, "method 'onClick'");
        viewDoneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_security_mail, "method 'onClick'");
        viewChangeSecurityMail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This id comes from the coordinatorlayout library's resources, not the app's R.
        view = Utils.findRequiredView(source, androidx.coordinatorlayout.R.id.blocking, "method 'onClick'");
        viewBlocking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Can be called only once; a second call throws, because target is already cleared.
     */
    @Override
    public void unbind() {
        MyMediaControllerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPause = null;
        target.mProgress = null;

        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
        viewChangeAppIcon.setOnClickListener(null);
        viewChangeAppIcon = null;
        viewAppBar.setOnClickListener(null);
        viewAppBar = null;
        viewDoneButton.setOnClickListener(null);
        viewDoneButton = null;
        viewChangeSecurityMail.setOnClickListener(null);
        viewChangeSecurityMail = null;
        viewBlocking.setOnClickListener(null);
        viewBlocking = null;
    }
}
