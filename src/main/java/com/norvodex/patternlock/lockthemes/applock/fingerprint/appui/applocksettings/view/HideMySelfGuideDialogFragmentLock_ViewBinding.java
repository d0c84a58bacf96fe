/*
 * ButterKnife binding for the hide-myself guide dialog. The constructor assigns tvOk and viewPager
 * on the target, requiring each view to exist and have the expected type. It routes clicks on
 * tv_cancel and tv_ok to target.onClick through debouncing listeners, and keeps both click views
 * so unbind can detach them. unbind can run once: it clears the target's fields, removes both
 * listeners and drops its own references.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class HideMySelfGuideDialogFragmentLock_ViewBinding implements Unbinder {
    public HideMySelfGuideDialogFragmentLock target;

    public View viewSnapMargins;

    public View viewScreenReaderFocusable;

    @UiThread
    public HideMySelfGuideDialogFragmentLock_ViewBinding(final HideMySelfGuideDialogFragmentLock target,
                                                         View source) {
        this.target = target;

        View view;
        target.tvOk = Utils.castView(Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk'"), R.id.tv_ok, "field " +
                "'tvOk'", TextView.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id
                .view_pager, "field 'viewPager'", ViewPager.class);
        // viewScreenReaderFocusable holds tv_cancel and viewSnapMargins holds tv_ok; they are kept
        // only so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.viewScreenReaderFocusable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_ok is looked up again even though it is already bound as tvOk; the same view receives
        // this click listener.
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        this.viewSnapMargins = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HideMySelfGuideDialogFragmentLock target = this.target;
        if (target == null) {
            // Thrown on a second unbind, since target is set to null below on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvOk = null;
        target.viewPager = null;

        this.viewScreenReaderFocusable.setOnClickListener(null);
        this.viewScreenReaderFocusable = null;
        this.viewSnapMargins.setOnClickListener(null);
        this.viewSnapMargins = null;
    }
}
