/*
 * Binds the home activity's views and click handlers. Required views are looked up, the
 * enable-background button and the progress bar are stored on the activity, and debouncing
 * listeners call enableBackgroundService, allApps and settings. Each view that carries a listener
 * is kept in a field so that unbind can detach it. unbind also clears the activity's fields and
 * throws if it is called twice.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class CheckMainPageActivity_ViewBinding implements Unbinder {
    public CheckMainPageActivity target;

    public View view7f09006e;

    public View view7f09007a;

    public View view7f09007c;

    public CheckMainPageActivity_ViewBinding(final CheckMainPageActivity target, View source) {
        this.target = target;

        View view;
        // the banner container must exist, but no field keeps it
        Utils.castView(Utils.findRequiredView(source, R.id.view_banner_ads_bottom, "field 'adsBottom'"), R.id.view_banner_ads_bottom, "field 'adsBottom'", FrameLayout.class);
        // One lookup serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService' and method 'enableBackgroundService'");
        target.btnEnableBkgService = Utils.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService'", ImageButton.class);
        view7f09007a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enableBackgroundService();
            }
        });
        // The progress bar is stored as a plain View, so no cast is needed.
        target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
        // The app-list button has no activity field. The reference kept here exists only so its
        // listener can be removed.
        view = Utils.findRequiredView(source, R.id.btn_applications, "method 'allApps'");
        view7f09006e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allApps();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forgot_pass, "method 'settings'");
        view7f09007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settings();
            }
        });
    }

    @Override
    public void unbind() {
        CheckMainPageActivity target = this.target;
        // The cleared target marks the bindings as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnEnableBkgService = null;
        target.mProgressBar = null;

        view7f09007a.setOnClickListener(null);
        view7f09007a = null;
        view7f09006e.setOnClickListener(null);
        view7f09006e = null;
        view7f09007c.setOnClickListener(null);
        view7f09007c = null;
    }
}
