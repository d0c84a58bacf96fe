/*
 * Connects a theme-grid item view to its AppThemeAdapter.MyViewHolder. The constructor finds the
 * check and thumbnail ImageViews by id, stores them in the holder, and routes clicks on the card
 * container to the holder's onClick. unbind undoes this and may run only once, because it nulls
 * the target it checks.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public AppThemeAdapter.MyViewHolder target;

    public View cvContainerView;

    @UiThread
    public AppThemeAdapter$MyViewHolder_ViewBinding(final AppThemeAdapter.MyViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the inflated layout, and the
        // description string names the field in that error.
        target.imvSelected = Utils.castView(Utils.findRequiredView(source, R.id.img_item_them_check, "field 'imvSelected'"), R.id.img_item_them_check, "field 'imvSelected'", ImageView.class);
        target.imvTheme = Utils.castView(Utils.findRequiredView(source, R.id.img_theme, "field 'imvTheme'"), R.id.img_theme, "field 'imvTheme'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        // Kept so unbind can detach the click listener later.
        cvContainerView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap runs onClick once.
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
        AppThemeAdapter.MyViewHolder target = this.target;
        // A second call finds target already nulled by the first call and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvSelected = null;
        target.imvTheme = null;

        cvContainerView.setOnClickListener(null);
        cvContainerView = null;
    }
}
