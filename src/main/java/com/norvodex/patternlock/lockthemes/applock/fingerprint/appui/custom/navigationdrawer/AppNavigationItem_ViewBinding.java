/*
 * Connects an AppNavigationItem to the four child views of its layout through Butter Knife's
 * helpers. The constructor finds each id inside the given view, checks its class and stores it in
 * the item's @BindView fields. unbind later sets those fields back to null. Each binding may be
 * unbound only once, because a second call finds target null and throws IllegalStateException.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppNavigationItem_ViewBinding implements Unbinder {
    public AppNavigationItem target;

    public AppNavigationItem_ViewBinding(AppNavigationItem appNavigationItem, View view) {
        this.target = appNavigationItem;
        // findRequiredView throws if the layout lacks this id, and castView throws if the view is
        // not an ImageView, so a mismatched layout fails here rather than later.
        appNavigationItem.navIcon = Utils.castView(Utils.findRequiredView(view, R.id.nav_icon, "field 'navIcon'"), R.id.nav_icon, "field 'navIcon'", ImageView.class);
        appNavigationItem.navSwitch = Utils.castView(Utils.findRequiredView(view, R.id.nav_switch, "field 'navSwitch'"), R.id.nav_switch, "field 'navSwitch'", SwitchCompat.class);
        appNavigationItem.navText1 = Utils.castView(Utils.findRequiredView(view, R.id.nav_text1, "field 'navText1'"), R.id.nav_text1, "field 'navText1'", TextView.class);
        appNavigationItem.navText2 = Utils.castView(Utils.findRequiredView(view, R.id.nav_text2, "field 'navText2'"), R.id.nav_text2, "field 'navText2'", TextView.class);
    }

    @Override
    public void unbind() {
        AppNavigationItem appNavigationItem = this.target;
        if (appNavigationItem != null) {
            this.target = null;
            appNavigationItem.navIcon = null;
            appNavigationItem.navSwitch = null;
            appNavigationItem.navText1 = null;
            appNavigationItem.navText2 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
