/*
 * Shows a two-page guide in a full-screen overlay window run by a service, and records whether the
 * user ticked an option to re-show the app lock in the launcher. onCreate inflates the root view
 * and calls checkPermission, which attaches it to the WindowManager. A posted runnable then builds
 * the pager and wires the buttons through initViews. onStartCommand enters the foreground on API
 * 26 and later and marks the guide as showing in the shared data manager. onClick either advances
 * the pager or saves the choice and stops the service, and onDestroy removes the overlay.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyBackButtonRelativeLayout;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

import unnamed.Utils2;

public class GuideHideMySelfServiceApp extends Service implements View.OnClickListener, MyBackButtonRelativeLayout.BackButtonListener {
    public static final int INITIAL_PAGE = 0;
    public TextView btnOk;
    /**
     * Mirrors the checkbox tag on tvDisableHide and is written to preferences only when OK is
     * pressed on the second page.
     */
    public boolean isReShowAppLockInLauncherDevice;
    public Context mContext;
    public ViewPager pager;
    public View promptsView;
    public TextView tvDisableHide;
    public WindowManager windowManager;
    public String TAG = getClass().getSimpleName();

    /**
     * Attaches promptsView when the platform is below API 23 or overlay drawing is allowed. If
     * permission is missing or the view was never inflated, the service stops itself. An exception
     * from addView is only logged, so the service keeps running without a window.
     */
    public void checkPermission() {
        try {
            if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this.mContext)) {
                View view = this.promptsView;
                if (view == null) {
                    stopSelf();
                } else {
                    // Full-screen translucent overlay: an application overlay from API 26 on, the
                    // older phone type before.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
                    params.gravity = Gravity.CENTER;
                    this.windowManager.addView(view, params);
                }
            } else {
                stopSelf();
            }
        } catch (Exception ex) {
            Timber.d(Utils2.appendExceptionMessage(ex, Utils2.newBuilder("checkPermission ")));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final MyDataManager getDataManager() {
        return ApplicationLockModules.getInstant().dataManager;
    }

    /**
     * Does nothing when promptsView is null. Otherwise it marks the guide as showing, gives the
     * pager an adapter that inflates one page per entry of resourceIds, and routes the back,
     * checkbox and OK views to onClick. btnOk and tvDisableHide are assigned only here, so onClick
     * and the page listener depend on this having run first.
     */
    public final void initViews() {
        if (this.promptsView != null) {
            getDataManager().setIsUiGuideHideMyAppIsShowing(true);
            ViewPager pager = (ViewPager) this.promptsView.findViewById(R.id.view_pager);
            this.pager = pager;
            // pageTitle is indexed in step with resourceIds, and the page count comes from
            // resourceIds, so the two arrays must keep the same length.
            final String[] pageTitle = {"guile1", "guile2"};
            final int[] resourceIds = {R.layout.guide_hide_app_pager_1, R.layout.guide_hide_app_pager_2};
            PagerAdapter mAdapter = new PagerAdapter() {
                @Override // androidx.viewpager.widget.PagerAdapter
                public int getCount() {
                    return resourceIds.length;
                }

                @Override // androidx.viewpager.widget.PagerAdapter
                public boolean isViewFromObject(View view, Object object) {
                    // The page key is the inflated view itself, because instantiateItem returns
                    // the layout it added.
                    return view == object;
                }

                @Override // androidx.viewpager.widget.PagerAdapter
                public void destroyItem(ViewGroup container, int position, Object activity) {
                    try {
                        container.removeView((View) activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override // androidx.viewpager.widget.PagerAdapter
                public Object instantiateItem(ViewGroup container, final int position) {
                    try {
                        // The page is inflated without attaching to the container and then added
                        // by hand, so it is added exactly once.
                        ViewGroup layout = (ViewGroup) LayoutInflater.from(GuideHideMySelfServiceApp.this.mContext).inflate(resourceIds[position], container, false);
                        container.addView(layout);
                        return layout;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure nothing is added and the container itself is returned as the
                        // page key.
                        return container;
                    }
                }

                @Override // androidx.viewpager.widget.PagerAdapter
                public CharSequence getPageTitle(int position) {
                    return pageTitle[position];
                }
            };
            this.pager.setAdapter(mAdapter);
            this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageSelected(int position) {
                    // The first page labels the button "next" and the second "got it", matching
                    // the two roles that onClick gives tv_ok.
                    GuideHideMySelfServiceApp.this.btnOk.setText(position == 0 ? R.string.next : R.string.got_it);
                    GuideHideMySelfServiceApp.this.tvDisableHide.setVisibility(position == 0 ? 4 : 0);
                }

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageScrollStateChanged(int state) {
                }
            });
            ((MyBackButtonRelativeLayout) this.promptsView.findViewById(R.id.view_root)).setBackButtonListener(this);
            this.promptsView.findViewById(R.id.ic_back).setOnClickListener(this);
            TextView textView = (TextView) this.promptsView.findViewById(R.id.tv_disable_hide);
            this.tvDisableHide = textView;
            textView.setVisibility(View.INVISIBLE);
            this.tvDisableHide.setOnClickListener(this);
            // The tag stores the checkbox state as an Integer, 0 for unticked and 1 for ticked.
            // onClick compares it with equals(0), which boxes to Integer, so the tag must stay an
            // Integer.
            this.tvDisableHide.setTag(0);
            TextView textView2 = (TextView) this.promptsView.findViewById(R.id.tv_ok);
            this.btnOk = textView2;
            textView2.setText(R.string.next);
            this.btnOk.setOnClickListener(this);
        }
    }

    /**
     * Stops the service without clearing the showing flag, which the ic_back click does clear.
     */
    @Override // com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyBackButtonRelativeLayout.BackButtonListener
    public void onBackButtonPressed() {
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mContext = this;
        this.windowManager = (WindowManager) getSystemService("window");
        try {
            // Inflated with no parent because it becomes the root of its own window.
            this.promptsView = LayoutInflater.from(this.mContext).inflate(R.layout.guide_hide_my_self_service, (ViewGroup) null);
            // If checkPermission stops the service, the steps below still run against this view.
            checkPermission();
            this.promptsView.setSystemUiVisibility(5890);
            View view = this.promptsView;
            // Build the pager once the overlay view is attached
            view.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        GuideHideMySelfServiceApp.this.initViews();
                    } catch (Exception e) {
                        Timber.d(Utils2.appendExceptionMessage(e, Utils2.newBuilder("erorL ")));
                        // Any failure while building the pager ends the service instead of leaving
                        // a half-wired overlay.
                        GuideHideMySelfServiceApp.this.stopSelf();
                    }
                }
            });
        } catch (Exception e) {
            Timber.d(Utils2.appendExceptionMessage(e, Utils2.newBuilder("erorLL2 ")));
            stopSelf();
        }
    }

    /**
     * The notification channel is created before startForeground uses it, and the foreground step
     * happens only when the NotificationManager lookup is non-null. The showing flag is set again
     * on every start command.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "app_lock_guide_hide");
            builder.setOngoing(true);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.action_lock_screen));
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setSound(null);
            builder.setCategory("service");
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel mChannel = new NotificationChannel("app_lock_guide_hide", "AppLock Guid Hide Service", 3);
                    mChannel.setSound(null, null);
                    mChannel.enableLights(false);
                    mChannel.enableVibration(false);
                    notificationManager.createNotificationChannel(mChannel);
                }
                Notification notification = builder.build();
                // ID 14 keeps this notification separate from the ID 15 used by
                // LockGuideEnableUsageAccessService.
                startForeground(14, notification);
            }
        }
        getDataManager().setIsUiGuideHideMyAppIsShowing(true);
        return 2;
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy ");
        try {
            View view = this.promptsView;
            if (view != null && this.windowManager != null) {
                // The view may never have been attached, for example when overlay permission was
                // missing, so a failure from removeView is ignored.
                this.windowManager.removeView(view);
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int id = v.getId();
        // Back clears the showing flag before stopping.
        if (id == R.id.ic_back) {
            getDataManager().setIsUiGuideHideMyAppIsShowing(false);
            stopSelf();
        } else if (id != R.id.tv_disable_hide) {
            if (id != R.id.tv_ok) {
                return;
            }
            // On page 0, OK scrolls with animation to page 1. On page 1, it saves the checkbox
            // state under RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE and stops the service.
            if (this.pager.getCurrentItem() == 0) {
                this.pager.setCurrentItem(1, true);
            } else {
                getDataManager().mPrefs.saveBoolean("RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE", this.isReShowAppLockInLauncherDevice);
                stopSelf();
            }
        } else if (this.tvDisableHide.getTag().equals(0)) {
            // Tag 0 means unticked, so this click ticks the box and sets the flag to true.
            this.isReShowAppLockInLauncherDevice = true;
            this.tvDisableHide.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_ticked, 0, 0, 0);
            this.tvDisableHide.setTag(1);
        } else {
            // Any other tag unticks the box and resets the flag to false.
            this.tvDisableHide.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_untick, 0, 0, 0);
            this.tvDisableHide.setTag(0);
            this.isReShowAppLockInLauncherDevice = false;
        }
    }
}
