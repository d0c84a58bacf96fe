/*
 * The system calls onDisabled when this app stops being a device administrator, and the receiver
 * then posts a fixed event on the default EventBus.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import org.greenrobot.eventbus.EventBus;

/**
 * Device admin receiver behind {@link MyPolicyManager}. When the admin is removed, for example
 * from the system settings, the screens are told so their prevent-uninstall switch goes off.
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        // The post is not sticky, so only subscribers registered at this moment receive it.
        EventBus.getDefault().post(MyEventLock.OFF_PREVENT_UNINSTALL_APP);
    }
}
