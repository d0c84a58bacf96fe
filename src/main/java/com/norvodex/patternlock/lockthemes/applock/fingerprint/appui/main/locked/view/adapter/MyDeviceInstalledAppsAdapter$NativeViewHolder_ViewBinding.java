/*
 * Binds an ad row's holder by requiring an ad_frame FrameLayout in the inflated layout. Nothing is
 * assigned to the holder, so the lookup only acts as a check that throws when the view is missing
 * or of another type.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyDeviceInstalledAppsAdapter$NativeViewHolder_ViewBinding implements Unbinder {
    public MyDeviceInstalledAppsAdapter.NativeViewHolder target;

    public MyDeviceInstalledAppsAdapter$NativeViewHolder_ViewBinding(MyDeviceInstalledAppsAdapter.NativeViewHolder target2, View source) {
        this.target = target2;
        FrameLayout adFrame = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.ad_frame, "field 'adFrame'"), R.id.ad_frame, "field 'adFrame'", FrameLayout.class);
        target2.getClass();
    }

    @Override
    public void unbind() {
        // Only the target reference is cleared here; a second call throws.
        if (this.target != null) {
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
