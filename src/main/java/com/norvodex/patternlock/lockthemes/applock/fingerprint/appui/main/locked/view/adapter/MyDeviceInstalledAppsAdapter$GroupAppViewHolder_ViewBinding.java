/*
 * Connects a group header row to its GroupAppViewHolder, setting the close icon and the name label
 * on the holder and registering a listener on the card. The card is not stored on the holder; only
 * this binding keeps it, so that unbind can detach the listener.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyDeviceInstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {
    public MyDeviceInstalledAppsAdapter.GroupAppViewHolder target;
    public View cvContainerView;

    public MyDeviceInstalledAppsAdapter$GroupAppViewHolder_ViewBinding(final MyDeviceInstalledAppsAdapter.GroupAppViewHolder target2, View source) {
        this.target = target2;
        target2.imvClose = (ImageView) Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
        target2.tvName = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // This lookup is required even though no holder field takes the view: a layout without
        // cv_container fails here, with the method name in the message.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.cv_container, "method 'onGroupItemClick'");
        this.cvContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // the group item click does nothing beyond touching the holder
                target2.getClass();
            }
        });
    }

    @Override
    public void unbind() {
        MyDeviceInstalledAppsAdapter.GroupAppViewHolder target2 = this.target;
        // Clears the holder's views first, then the listener; a second call to unbind throws,
        // since target is already null.
        if (target2 != null) {
            this.target = null;
            target2.imvClose = null;
            target2.tvName = null;
            this.cvContainerView.setOnClickListener((View.OnClickListener) null);
            this.cvContainerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
