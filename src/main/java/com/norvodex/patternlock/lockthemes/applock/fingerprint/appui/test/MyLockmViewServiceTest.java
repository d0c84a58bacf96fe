/*
 * On creation, inflates a layout and adds it to the window manager as a full-screen translucent
 * overlay with navigation hidden in immersive sticky mode. A tap on the layout's unlock button
 * stops the service, and onDestroy removes the overlay. Any exception during setup also stops the
 * service.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import norvodex.patternlock.lockthemes.applock.R;

public class MyLockmViewServiceTest extends Service {
    public View lockView;
    public WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be started, not bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        this.lockView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.lock_view_service_test , null);
        try{
            WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);
            localLayoutParams.gravity = Gravity.CENTER;
            // If adding the overlay throws, for example without permission to draw over other
            // apps, the outer catch stops the service.
            this.windowManager.addView(this.lockView, localLayoutParams);
            lockView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // The lookup is posted to run after the view is attached; a missing button throws
            // inside the inner catch, which also stops the service.
            this.lockView.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        lockView.findViewById(R.id.btn_unlock).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                stopSelf();
                            }
                        });
                    }catch (Exception e){
                        MyLockmViewServiceTest.this.stopSelf();
                    }
                }
            });
        }catch (Exception e){
            MyLockmViewServiceTest.this.stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Null checks cover an onCreate that failed early; removing a view that was never
            // added throws and is swallowed here.
            if(this.lockView != null && this.windowManager != null){
                this.windowManager.removeView(this.lockView);
            }
        }catch (Exception e){}
        super.onDestroy();
    }
}
