/*
 * Wires the views of MyAppDetailPhotoActivity in ButterKnife's style. The constructor looks up
 * four views into the activity's fields and gives seven buttons a click listener; unbind undoes
 * all of it. All seven listeners forward to the same target.onClick, so that method must tell the
 * buttons apart by the clicked view. The view fields keep the clickable views so unbind can remove
 * their listeners. unbind may run only once, and after it the activity holds none of the bound
 * views.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyAppDetailPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    public MyAppDetailPhotoActivity target;
    public View view7f090073;
    public View view7f090097;
    public View view7f090098;
    public View view7f09013d;
    public View view7f090150;
    public View view7f090152;
    public View view7f090153;

    public MyAppDetailPhotoActivity_ViewBinding(final MyAppDetailPhotoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these ids fails here at bind time rather than on first use.
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        // castView also checks that the found view is a ViewPager and throws if it is not.
        target.pagerPhotos = Utils.castView(Utils.findRequiredView(source, R.id.pager_photos, "field 'pagerPhotos'"), R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
        target.viewMoreActions = Utils.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        // The description string names this binding in the exception message if the button is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
        view7f090073 = view;
        // DebouncingOnClickListener ignores a tap that comes too quickly after the previous one,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_rotate_left, "method 'onClick'");
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_rotate_right, "method 'onClick'");
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
        view7f09013d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
        view7f090150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        view7f090152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        view7f090153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared while the target's fields are still being
        // nulled.
        MyAppDetailPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind throw.
        this.target = null;

        target.bottomTabs = null;
        target.pagerPhotos = null;
        target.viewMoreActions = null;
        target.viewRoot = null;

        // Listeners are removed before the references are dropped; each anonymous listener holds
        // the activity and would otherwise keep it reachable from these views.
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f09013d.setOnClickListener(null);
        view7f09013d = null;
        view7f090150.setOnClickListener(null);
        view7f090150 = null;
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
        view7f090153.setOnClickListener(null);
        view7f090153 = null;
    }
}
