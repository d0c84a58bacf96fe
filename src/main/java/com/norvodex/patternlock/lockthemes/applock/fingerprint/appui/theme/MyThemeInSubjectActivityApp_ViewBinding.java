/*
 * Connects MyThemeInSubjectActivityApp to its layout. The constructor finds three required views,
 * assigns them to the activity's fields and makes the back image call onBackPressed. unbind
 * reverses all of this and may run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyThemeInSubjectActivityApp_ViewBinding implements Unbinder {
    public MyThemeInSubjectActivityApp target;

    public View imvBack;

    /**
     * If an id is missing from source, findRequiredView fails. If a found view is not of the
     * expected class, castView fails.
     */
    public MyThemeInSubjectActivityApp_ViewBinding(MyThemeInSubjectActivityApp target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefresh = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'"), R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.rvThemes = Utils.castView(Utils.findRequiredView(source, R.id.rv_themes, "field 'rvThemes'"), R.id.rv_themes, "field 'rvThemes'", RecyclerView.class);
        target.tvSubject = Utils.castView(Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'"), R.id.tv_subject, "field 'tvSubject'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_back, "method 'onClickBack'");
        // Kept in a field so that unbind can detach the click listener later.
        imvBack = view;
        // The debouncing listener drops a tap that arrives while an earlier one is still being
        // handled, so a double tap does not call onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        MyThemeInSubjectActivityApp target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefresh = null;
        target.rvThemes = null;
        target.tvSubject = null;

        // Removing the listener drops the anonymous listener's hold on the activity, so the view
        // no longer keeps it alive.
        imvBack.setOnClickListener(null);
        imvBack = null;
    }
}
