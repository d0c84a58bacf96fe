/*
 * A bare, unbindable service that on API 26 and later moves itself to the foreground with a
 * silent, ongoing notification on its own "app_lock_guide" channel. Below API 26 the start command
 * does nothing except return its restart mode.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import java.util.Objects;

import norvodex.patternlock.lockthemes.applock.R;

public class LockGuideEnableUsageAccessService extends Service {
    public WindowManager windowManager;
    public String TAG = getClass().getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint({"InlinedApi"})
    @Override
    public void onCreate() {
        super.onCreate();
        this.windowManager = (WindowManager) getSystemService("window");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every start command, so the same channel ID is registered again each time before
     * startForeground uses it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "app_lock_guide");
            builder.setOngoing(true);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.action_lock_screen));
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setSound(null);
            builder.setCategory("service");
            NotificationChannel mChannel = new NotificationChannel("app_lock_guide", "AppLock Guide Screen Service", 2);
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            // Throws NullPointerException if the notification service is missing.
            // GuideHideMySelfServiceApp instead skips the foreground step in that case.
            Objects.requireNonNull(notificationManager);
            notificationManager.createNotificationChannel(mChannel);
            Notification notification = builder.build();
            // ID 15 keeps this notification separate from the guide overlay service's ID 14.
            startForeground(15, notification);
        }
        return 1;
    }
}
