/*
 * Binds AppViewToolBar to its layout in the ButterKnife manner: both icons get debounced click
 * handlers that call the target's onClick, and the toolbar and title are cast into its fields. The
 * left icon is wired for clicks only and not stored on the target, which has no field for it. The
 * binding keeps both clickable views so that unbind can detach their handlers.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppViewToolBar_ViewBinding implements Unbinder {
    public AppViewToolBar target;

    public View imgLeftClickView;
    public View imgRightClickView;

    @UiThread
    public AppViewToolBar_ViewBinding(AppViewToolBar target, View source) {
        this.target = target;

        View view;
        // The description string is what findRequiredView puts in its error when the layout lacks
        // this id, so a missing icon fails at bind time, not on tap.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
        Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
        // castView checks the type and fails with that description if the view is not an
        // ImageView.
        target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
        imgRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppViewToolBar target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRight = null;
        target.toolbar = null;
        target.tvTitle = null;

        imgLeftClickView.setOnClickListener(null);
        imgLeftClickView = null;
        imgRightClickView.setOnClickListener(null);
        imgRightClickView = null;

    }
}
