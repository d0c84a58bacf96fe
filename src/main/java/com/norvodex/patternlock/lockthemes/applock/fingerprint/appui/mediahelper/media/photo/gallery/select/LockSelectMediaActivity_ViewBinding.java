/*
 * Binds the select-media screen's layout to LockSelectMediaActivity: the constructor looks up each
 * required view by id, stores the photo list and root view into the activity, and routes taps on
 * btn_ok to the activity's onClick. The clicked view is kept in view7f090089 so unbind can detach
 * its listener later. unbind must run exactly once after construction; a second call throws.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;

import norvodex.patternlock.lockthemes.applock.R;

public class LockSelectMediaActivity_ViewBinding implements Unbinder {

    public LockSelectMediaActivity target;

    public View view7f090089;

    /**
     * Each Utils lookup requires the id to exist in the layout with the stated type; ButterKnife's
     * Utils throws IllegalStateException otherwise, so a layout change to any of these ids breaks
     * binding at screen start.
     */
    public LockSelectMediaActivity_ViewBinding(LockSelectMediaActivity selectPhotosActivity, View view) {
        this.target = selectPhotosActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.img_left, "field 'imgLeft'");
        ImageView imageView = (ImageView) Utils.castView(findRequiredView, R.id.img_left, "field 'imgLeft'", ImageView.class);
        TextView tvTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        ImageView imgRight = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        ImageView btnOk = (ImageView) Utils.castView(findRequiredView2, R.id.btn_ok, "field 'btnOk'", ImageView.class);
        // Kept so unbind can remove the listener, which captures the activity.
        this.view7f090089 = findRequiredView2;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous
        // one has been handled, so a double tap calls onClick once.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                selectPhotosActivity.onClick(view);
            }
        });
        MyCustomButton btnDiyConfirm = (MyCustomButton) Utils.castView(Utils.findRequiredView(view, R.id.btn_diy_confirm, "field 'btnDiyConfirm'"), R.id.btn_diy_confirm, "field 'btnDiyConfirm'", MyCustomButton.class);
        selectPhotosActivity.rvPhotos = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_photos, "field 'rvPhotos'"), R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        selectPhotosActivity.viewRoot = Utils.findRequiredView(view, R.id.view_root, "field 'viewRoot'");
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran; failing loudly stops a second clear of views
        // that no longer exist.
        LockSelectMediaActivity selectPhotosActivity = this.target;
        if (selectPhotosActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        selectPhotosActivity.rvPhotos = null;
        selectPhotosActivity.viewRoot = null;
        // Clearing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps the activity reachable.
        this.view7f090089.setOnClickListener(null);
        this.view7f090089 = null;
    }
}
