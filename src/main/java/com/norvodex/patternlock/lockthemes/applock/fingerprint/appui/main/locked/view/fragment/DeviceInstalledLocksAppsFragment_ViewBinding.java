/*
 * Butter Knife binding for the fragment. The constructor looks up the empty view and the app list
 * by id in the inflated layout and stores them in the fragment's fields, and unbind sets those
 * fields back to null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;

import norvodex.patternlock.lockthemes.applock.R;

public class DeviceInstalledLocksAppsFragment_ViewBinding
        implements Unbinder {
    public DeviceInstalledLocksAppsFragment target;

    /**
     * Both views are required, so a missing id makes the lookup fail rather than leave a field
     * null.
     */
    public DeviceInstalledLocksAppsFragment_ViewBinding(DeviceInstalledLocksAppsFragment target, View source) {
        this.target = target;
        target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field \'emptyView\'"), R.id.empty_view, "field \'emptyView\'", UseEmptyView.class);
        target.rvAllApps = Utils.castView(Utils.findRequiredView(source, R.id.rv_all_apps, "field \'rvAllApps\'"), R.id.rv_all_apps, "field \'rvAllApps\'", MyEmptyRecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceInstalledLocksAppsFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.emptyView = null;
        target.rvAllApps = null;
    }
}
