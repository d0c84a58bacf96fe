/*
 * Broadcast receiver whose onReceive does nothing, so every broadcast delivered to it is accepted
 * and dropped.
 */
package com.norvodex.lib.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiverLock extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
