/*
 * Wires MyInavderManagerActivity's views and clicks. The constructor looks up each required view
 * in source, casts it to its expected type, and stores the toolbar, list and bottom bar on the
 * target. It routes the save, delete and cancel buttons to onViewClicked through debouncing
 * listeners. unbind reverses this by nulling the target's fields and detaching the listeners. A
 * second unbind throws.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyInavderManagerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used there to detect that the bindings have already been removed.
     */
    public MyInavderManagerActivity target;
    /**
     * The three button views are kept only so that unbind can detach their click listeners.
     */
    public View viewDelete;
    public View viewCancel;
    public View viewSaveToGallery;

    public MyInavderManagerActivity_ViewBinding(final MyInavderManagerActivity target, View source) {
        this.target = target;
        target.llBottomNavContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_nav_container, "field 'llBottomNavContainer'"), R.id.ll_bottom_nav_container, "field 'llBottomNavContainer'", LinearLayout.class);
        target.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The root layout and ad container are looked up only so that a missing view fails here;
        // the results are not stored.
        RelativeLayout relativeLayout = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.rl_view_root, "field 'rlViewRoot'"), R.id.rl_view_root, "field 'rlViewRoot'", RelativeLayout.class);
        target.toolBar = (Toolbar) Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        FrameLayout frameLayout = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.view_ad, "field 'viewAd'"), R.id.view_ad, "field 'viewAd'", FrameLayout.class);
        View findRequiredView = Utils.findRequiredView(source, R.id.tv_save_to_gallery, "method 'onViewClicked'");
        this.viewSaveToGallery = findRequiredView;
        // Each of the three buttons gets a DebouncingOnClickListener, which ignores clicks that
        // come in rapid succession, so a double tap cannot open two confirmation dialogs.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        this.viewDelete = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        this.viewCancel = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyInavderManagerActivity myInavderManagerActivity = this.target;
        if (myInavderManagerActivity != null) {
            this.target = null;
            myInavderManagerActivity.llBottomNavContainer = null;
            myInavderManagerActivity.recyclerView = null;
            myInavderManagerActivity.toolBar = null;
            this.viewSaveToGallery.setOnClickListener((View.OnClickListener) null);
            this.viewSaveToGallery = null;
            this.viewDelete.setOnClickListener((View.OnClickListener) null);
            this.viewDelete = null;
            this.viewCancel.setOnClickListener((View.OnClickListener) null);
            this.viewCancel = null;
            return;
        }
        // Reached when target is already null, meaning unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
