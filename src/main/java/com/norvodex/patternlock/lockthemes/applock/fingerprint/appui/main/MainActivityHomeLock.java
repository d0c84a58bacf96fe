/*
 * Runs the app lock's home screen: a main menu layout (laymain) that can swap to a tabbed pager of
 * all and locked apps, with a navigation drawer, a search bar and entry points to the picture and
 * video vaults. onResume asks DeviceInstalledLockAppsPresenter to load the installed apps, and the
 * presenter calls back displayAllApps, which stores the app groups on the application object,
 * redraws the all-apps fragment and then calls displayLockedApps to redraw the locked fragment and
 * recount the locked tab title. Text typed into AppSearchView is sent to whichever of the two
 * fragments the pager is showing. Several views and the preferences are held in static fields, so
 * they are shared across instances and always point at the last created one. onCreate registers
 * with EventBus and onDestroy unregisters, cancels the installed-app task and detaches the
 * presenter.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvodex.lib.AppSelfLibLock;
import com.norvodex.lib.CoreServiceLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppSearchView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyChangeAppSecurityMailDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer.MyAppNavigationView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model.InstalledAppsHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.presenter.DeviceInstalledLockAppsPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.DeviceInstalledmAppsMvpViewLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.fragment.DeviceInstalledLocksAppsFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir.LockPictures;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir.LockVideos;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;
import com.utility.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import notifications.myapplock.checknotification.notificationblocker.NotificationBlockActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

/**
 * Activity that is also the listener for the mail dialog, the search view and the locked-apps
 * fragment, and the MVP view that the presenter drives through the display and show callbacks.
 */
public class MainActivityHomeLock extends BaseActivityApp implements MyChangeAppSecurityMailDialog.ChangeSecurityMailListener,
        AppSearchView.ItfSearchViewListener, DeviceInstalledmAppsMvpViewLock,
        DeviceInstalledLocksAppsFragment.ItfInstallAppsFrmListener{


    /**
     * Static view references, reassigned in each onCreate, so they hold the views of the most
     * recently created instance; goToDetailScreen, onBackPressed and backdialog toggle them.
     */
    public static RelativeLayout laymain;
    public static RelativeLayout toolbarrel;

    @BindView(R.id.main_container)
    public View viewRoot;

    @BindView(R.id.progressbar)
    public View mProgressBar;

    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;

    @BindView(R.id.tv_loading)
    public TextView tvLoading;
    /**
     * Hidden in onCreate and shown by goToDetailScreen(1); onBackPressed checks its visibility to
     * decide whether Back returns to the main menu.
     */
    public static CoordinatorLayout main_content;
    public AppBarLayout app_bar;
    @BindView(R.id.sliding_tabs)
    public TabLayout slidingTabs;

    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.nav_view)
    public MyAppNavigationView mMyNavigationView;

    @BindView(R.id.app_bar)
    public AppBarLayout appBarSlidingTab;

    /**
     * Holds the two tab fragments in order: position 0 is mAllAppsFrm and position 1 is
     * mLockedAppFrm.
     */
    public ViewPagerAdapter mViewpagerAdapter;
    public DeviceInstalledLocksAppsFragment mAllAppsFrm;
    public DeviceInstalledLocksAppsFragment mLockedAppFrm;
    /**
     * Built in setupMainViews over viewRoot; its query is routed by onQuerySearch and reapplied
     * after each list reload.
     */
    public AppSearchView appSearchView;
    /**
     * Set only in onCreateOptionsMenu, so it is null until the options menu exists; most callers
     * guard against that.
     */
    public MenuItem menuSearch;
    /**
     * Read back from the "menu_search" bundle key in onRestoreInstanceState and passed to
     * showSearchAction when the menu is built.
     */
    public boolean isMenuSearchShow = true;

    /**
     * Kept so showSettingEnableAccess can return early instead of stacking a second dialog while
     * this one is showing.
     */
    public AlertDialog mEnableAccessDialog;

    public ActionBarDrawerToggle mActToggle;

    /**
     * Static preferences read in onResume through the class name for the "firstrun" flag; opened
     * again on every onCreate.
     */
    public static SharedPreferences prefs;
    public static MySharedPrefHelper dataprocessor;

    public ViewPager mViewPager;
    @BindView(R.id.view_banner_ads_bottom)
    public ViewGroup adBottomCotainer;
    @BindView(R.id.btn_add)
    public ImageButton btnAd;
    public MenuItem menuEnableBackgroundService;

    /**
     * Set when the user taps Allow in the usage-access dialog, then consumed on the next onResume
     * that finds the permission granted, so the background-service check runs once after returning
     * from settings.
     */
    public boolean isShowEnableUsageAccessSettings = false;

    public Handler mRateHandler = new Handler();
    /**
     * Started from onBackPressed after the rate screen is shown; it polls AppSelfLibLock.isStopped
     * every 100 ms and finishes the activity once the flag is set.
     */
    public Runnable mRateRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppSelfLibLock.isStopped) {
                // Removes any pending post before both references are nulled, so the runnable
                // cannot run again on this handler.
                mRateHandler.removeCallbacks(mRateRunnable);
                mRateRunnable = null;
                mRateHandler = null;
                finish();
            } else {
                // Reposts itself, so polling continues until isStopped becomes true or the
                // activity is gone.
                mRateHandler.postDelayed(this, 100);
            }
        }
    };


    public MyDataManager mDataManager;
    public DeviceInstalledLockAppsPresenter mAppPresenter;




    /**
     * Click handler of the add button: plays the click animation, then hides the button when the
     * current page is not the vault index.
     */
    @OnClick(R.id.btn_add)
    public void addToVault() {

        btnAd.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        if (!isVaultTabIsShowing()) {
            btnAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        laymain = (RelativeLayout) findViewById(R.id.laymain);
        laymain.setVisibility(View.VISIBLE);
        toolbarrel = (RelativeLayout) findViewById(R.id.tool_bar_rel);
        toolbarrel.setVisibility(View.VISIBLE);
        main_content = (CoordinatorLayout) findViewById(R.id.main_content);
        // Starts on the main menu: laymain is shown while the tabbed app list and its app bar stay
        // hidden until goToDetailScreen(1).
        main_content.setVisibility(View.GONE);
        app_bar = (AppBarLayout) findViewById(R.id.app_bar);
        app_bar.setVisibility(View.GONE);

        prefs = getSharedPreferences("norvodex.patternlock.lockthemes.applock", Context.MODE_PRIVATE);
        getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
        dataprocessor = new MySharedPrefHelper(this);

        // fragments are restored by the FragmentManager when there is a saved state
        isAppVisible = savedInstanceState != null;

        // The presenter is built with this activity, and mvpView is set directly so its callbacks
        // come back to the display and show methods below.
        mAppPresenter = new DeviceInstalledLockAppsPresenter(this);
        mAppPresenter.mvpView = this;

        // create private vault folders
        File vaultFolder = MyAppLockDataFileManager.useAlternateVaultPath()
                ? new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/ZG9udF9yZW1vdmU=/.vault/"))
                : new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.vault/"));
        // mkdirs returns false when the folders already exist; the result is not checked, so
        // repeat launches are harmless.
        vaultFolder.mkdirs();
        try {
            // A .nomedia file tells the Android media scanner to skip the folder; if creating it
            // fails, the exception is logged and startup goes on.
            new File(MyAppLockDataFileManager.pathPrivateVaultFolder(), ".nomedia").createNewFile();
        } catch (Exception e) {
            Timber.d("create .nomedia false: " + e.getMessage());
        }
        // Intruder folder under the same private vault root, created the same way without checking
        // the result.
        new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/")).mkdirs();

        mDataManager = MyDataManager.getInstance(getApplicationContext());
        setSupportActionBar(mToolbar);
        // Guarded because the options menu is normally inflated after onCreate, leaving menuSearch
        // still null here.
        if (menuSearch != null) {
            menuSearch.setVisible(false);
        }
        setupMainViews();
        // Initialises the rate library on a background thread, posted so it runs after onCreate
        // returns.
        initLibRate();
        // Runs the progress and drawer checks 100 ms later via checkForLoadOnCreateFullAd.
        checkForLoadOpaAdApp();
        // Paired with the unregister at the start of onDestroy; without it onMessageEvent never
        // receives events.
        EventBus.getDefault().register(this);
    }


    /**
     * Builds the search view, the two tab fragments and their adapter, the tab strip, the drawer
     * toggle and the layout listener for the bottom ad area.
     */
    @SuppressLint("WrongConstant")
    public void setupMainViews() {
        if (getWindow() != null) {
            // Keeps the soft keyboard closed when the window first gets focus, since the search
            // field sits in the view tree.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        tvLoading.setVisibility(View.GONE);

        // init search view
        appSearchView = new AppSearchView(this, viewRoot);
        appSearchView.setListener(this);
        View mainSearchView = appSearchView.getMainSearchView();
        // setBackground exists from API 16, but the 21 cut-off sends older devices through the
        // deprecated setBackgroundDrawable, which does the same.
        if (Build.VERSION.SDK_INT >= 21) {
            mainSearchView.setBackground(ContextCompat.getDrawable(mainSearchView.getContext(),
                    android.R.color.transparent));
        } else {
            mainSearchView.setBackgroundDrawable(ContextCompat.getDrawable(mainSearchView.getContext(),
                    android.R.color.transparent));
        }

        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        // handle restore fragment
        if (isAppVisible) {

            // FragmentPagerAdapter tags its fragments "android:switcher:<viewId>:<position>", so
            // this finds the fragment the FragmentManager restored for position 0 and reuses it
            // instead of creating a duplicate.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:"
                    + R.id.viewpager + ":" + 0);
            if (fragment != null && fragment instanceof DeviceInstalledLocksAppsFragment) {
                mAllAppsFrm = (DeviceInstalledLocksAppsFragment) fragment;
            }

            fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:"
                    + R.id.viewpager + ":" + 1);
            if (fragment != null && fragment instanceof DeviceInstalledLocksAppsFragment) {
                mLockedAppFrm = (DeviceInstalledLocksAppsFragment) fragment;
            }
        }

        // for all Apps fragment
        if (mAllAppsFrm == null) {
            // The tab-type strings passed here are the ones later compared in emptyLockedApps and
            // showStatusLockApp.
            mAllAppsFrm = DeviceInstalledLocksAppsFragment.newInstance("INSTALLED_APPS_TAB");
        }
        // Both fragments share one presenter, so a lock change made on either tab is seen by the
        // other after a refresh.
        mAllAppsFrm.setPresenter(mAppPresenter);
        // end

        // for locked Apps Fragment
        if (mLockedAppFrm == null) {
            mLockedAppFrm = DeviceInstalledLocksAppsFragment.newInstance("LOCKED_APPS_TAB");
        }
        mLockedAppFrm.setPresenter(mAppPresenter);
        // Only the locked-apps fragment gets this activity as listener, so only it reports
        // emptyLockedApps.
        mLockedAppFrm.setItfInstallAppsFrmListener(this);
        // end

        mViewpagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Call order fixes the tab positions: all apps at 0, locked apps at 1, which is what
        // isLockedAppsTabShowing and setTextSlidingTabLocked rely on.
        mViewpagerAdapter.addFragment(mAllAppsFrm, getString(R.string.title_all_apps).toUpperCase());

        mViewpagerAdapter.addFragment(mLockedAppFrm, getString(R.string.title_locked_apps).toUpperCase());
        mViewPager.setAdapter(mViewpagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // On each tab change the search text is cleared and rerun on the new tab, the search
            // UI is closed if open, and the search action is shown or hidden for that tab; any
            // exception is swallowed.
            @Override
            public void onPageSelected(int position) {
                try {
                    btnAd.setVisibility(position == indexFrmVault() ? View.VISIBLE : View.GONE);

                    // reset search view
                    appSearchView.resetSearchView();
                    // Runs the now empty query against the fragment for the newly selected page so
                    // its list is unfiltered again.
                    onQuerySearch(appSearchView.getQuerySearch());
                    if (appSearchView.isShowing()) {
                        showHideSearchViews(false);
                        // Clears the search-related flags on all app entries before the locked tab
                        // title is recounted.
                        getAppInstance().resetIgnoreBySearchAll();
                        setTextSlidingTabLocked();
                    }

                    if (isVaultTabIsShowing()) {
                        showSearchAction(false);
                        mViewPager.setOffscreenPageLimit(3);
                    } else if (!isLockedAppsTabShowing()) {
                        showSearchAction(true);
                    } else {
                        // An empty locked list offers nothing to search, so the action is hidden
                        // and the fragment's empty-state banner is loaded; otherwise the list is
                        // refreshed to show current lock states.
                        if (mLockedAppFrm.mList == null || mLockedAppFrm.mList.isEmpty()) {
                            showSearchAction(false);
                            mLockedAppFrm.loadBannerAdsIfEmpty();
                        } else {
                            showSearchAction(true);
                            mLockedAppFrm.refreshListApps();
                        }
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // the add button is only shown on the vault tab
        btnAd.setVisibility(isVaultTabIsShowing() ? View.VISIBLE : View.GONE);

        // Fixed mode with fill gravity gives each tab an equal share of the width;
        // setupWithViewPager takes the tab texts from getPageTitle.
        slidingTabs.setTabGravity(TabLayout.GRAVITY_FILL);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
        slidingTabs.setupWithViewPager(mViewPager);

        // NavigationDrawer
        mActToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            // Runs each time the drawer finishes opening, so the device admin state is rechecked
            // on every open.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // turn off device admin when the settings app is not locked
                if (!AppLockUtils.isSettingsAppLocked()
                        && MyPolicyManager.getInstance().isAdminActive(mMyNavigationView.getContext())) {
                    mMyNavigationView.disableDeviceAdmin();
                }
            }
        };
        // Setup toggle to display hamburger icon with nice animation
        mDrawerLayout.addDrawerListener(mActToggle);
        // Syncs the hamburger indicator with the drawer's current open or closed state.
        mActToggle.syncState();

        // End

        // show/hide the bottom ad container on layout changes of the main container
        final View rootView = findViewById(R.id.main_container);
        final ViewGroup adContainer = adBottomCotainer;
        // rootView is the same main_container view ButterKnife bound to viewRoot; the listener
        // gets it and the ad container and runs on every global layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHideUtils.ViewHideKeyboardLayoutListener(rootView, adContainer));

    }

    public void loadBannerAds() {

    }

    /**
     * Menu items are looked up by index, so this relies on menu_main listing the
     * enable-background-service item first and search second.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Change icon color
        menu.getItem(0).getIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        // MULTIPLY with black darkens both icons to black regardless of their original colours.
        menu.getItem(1).getIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);

        // show/hide Action enable_background_service
        menuEnableBackgroundService = menu.getItem(0);
        // Visible only when isChinaDevice() is true and that screen has not been opened before;
        // onResume repeats the same test.
        menuEnableBackgroundService.setVisible(ChinaAppDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened());

        // Get action search
        menuSearch = menu.getItem(1);
        // Applies the saved visibility and the line after then hides search, so it stays hidden
        // until goToDetailScreen(1) shows the app list.
        showSearchAction(isMenuSearchShow);

        //hide menu search for all screen onCreate
        menuSearch.setVisible(false);
        return true;
    }

    /**
     * Opens a store page through an ACTION_VIEW intent; startActivity throws
     * ActivityNotFoundException when no app can handle it.
     */
    public void ongetPro(View v){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=norvodex.patternlock.lockthemes.applockpro"));
        startActivity(i);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save state MenuSearch for rotate screen
        if (outState != null) {
            // Stores false when the menu was never created, so a rotation before the menu exists
            // restores a hidden search action.
            outState.putBoolean("menu_search", this.menuSearch != null && this.menuSearch.isVisible());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getBoolean returns false when the key is missing.
        isMenuSearchShow = savedInstanceState.getBoolean("menu_search");
    }

    @Override
    public void onDestroy() {
        // Unregistered first so events posted during teardown no longer reach this activity.
        EventBus.getDefault().unregister(this);

        // stop loading installed apps
        InstalledAppsHelperLock mAppHelper = mAppPresenter.mAppHelper;
        if (mAppHelper != null) {
            AsyncTask mGetInstalledAppTask = mAppHelper.mGetInstalledAppTask;
            if (mGetInstalledAppTask != null) {
                // cancel(true) may interrupt the running background load, and the field is cleared
                // so the presenter does not reuse a cancelled task.
                mGetInstalledAppTask.cancel(true);
                mAppHelper.mGetInstalledAppTask = null;
            }
        }
        mAppPresenter.detachView();

        // Clearing the listener stops late search callbacks from reaching a destroyed activity.
        appSearchView.setListener(null);
        AppLockUtils.dismissProgress();
        cancelCountDownTimer();
        super.onDestroy();
    }

    /**
     * EventBus calls this on the posting thread by default; only OFF_PREVENT_UNINSTALL_APP is
     * handled, and only after the navigation view is bound.
     */
    @Subscribe
    public void onMessageEvent(MyEventLock myEvent) {
        if (myEvent == MyEventLock.OFF_PREVENT_UNINSTALL_APP && mMyNavigationView != null) {
            mMyNavigationView.disableDeviceAdmin();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Ignores the search tap while the loading text is visible, so search cannot open on a
            // list still loading.
            if (tvLoading.getVisibility() == View.VISIBLE) {
                return true;
            }
            showHideSearchViews(true);
            return true;
        } else if (id == R.id.action_enable_device) {
            // After opening the background-service screen the item is hidden and the flag saved,
            // so onCreateOptionsMenu and onResume keep it hidden afterwards.
            ChinaAppDeviceUtilsLock.startEnableRestartService(this);
            menuEnableBackgroundService.setVisible(false);
            getDataManager().setScreenEnableBackgroundOpen(true);
            return true;
        }

        // Every item returns true, so super.onOptionsItemSelected is never reached from here.
        return true;
    }

    /*
     **  Check Locked Apps tab is showing
     */
    public boolean isLockedAppsTabShowing() {
        // Position 1 is the locked-apps fragment because of the order of the addFragment calls.
        return mViewPager.getCurrentItem() == 1;
    }

    /*
     **  Check Vault Tab is showing
     */
    public boolean isVaultTabIsShowing() {
        return mViewPager.getCurrentItem() == indexFrmVault();
    }

    public int indexFrmVault() {
        return 2;
    }



    @Override
    public void cancelCountDownTimer() {
        // Delegates to the base class; onDestroy and checkForLoadOnCreateFullAd both call this.
        super.cancelCountDownTimer();
    }

    public void checkForLoadOpaAdApp() {
        // new Handler() binds to the calling thread's looper, the main thread when called from
        // onCreate, so the check runs on the UI thread after 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkForLoadOnCreateFullAd();
            }
        }, 100);
    }

    public void onAppFrmCreateViewSuccess(String pageType) {

    }

    /**
     * Each resume reapplies the first-run defaults if needed, rechecks usage access, handles
     * queued lock requests, reloads the app list and refreshes the drawer contents.
     */
    @Override
    public void onResume() {
        super.onResume();

        // "firstrun" defaults to true, so the splash, icon and default activity values are written
        // on the first resume only, after which the flag is saved as false.
        if (MainActivityHomeLock.prefs.getBoolean("firstrun", true)) {
            dataprocessor.setintValue("defaultsplash", R.drawable.splashscreen);
            dataprocessor.setintValue("defaulticon", R.drawable.ic_lock_default_large);
            dataprocessor.setString("defaultact","com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock");
            MainActivityHomeLock.prefs.edit().putBoolean("firstrun", false).apply();
        }
        // Settings are added to the default lock list only once usage access is granted.
        boolean hasPermission = ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(this);
        if (hasPermission) {
            mAppPresenter.checkForAddSettingsAppToLockDefault();

            // check enable background service after show PermissionAccess screen
            if (isShowEnableUsageAccessSettings) {
                ChinaAppDeviceUtilsLock.checkEnableRestartService(this);
                isShowEnableUsageAccessSettings = false;
            }
        }
        loadBannerAds();
        // Queued lock requests are handled before the list is reloaded, so the reload shows their
        // result.
        mAppPresenter.handleLockQueueAppsIfExist();

        mAppPresenter.getInstalledApps();

        // Reload info navigationView
        mMyNavigationView.initViews();

        // Show get Enable Background Service in R-U
        if (menuEnableBackgroundService != null) {
            menuEnableBackgroundService.setVisible(ChinaAppDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The same permission, queue and reload steps as onResume, without the first-run defaults,
     * drawer or menu updates.
     */
    public void reloadData() {
        if (ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(this)) {
            mAppPresenter.checkForAddSettingsAppToLockDefault();
        }
        mAppPresenter.handleLockQueueAppsIfExist();
        mAppPresenter.getInstalledApps();
    }

    public void checkForLoadOnCreateFullAd() {
        // Cancels any running timer first so repeated calls leave only one active.
        cancelCountDownTimer();
        // 3000 ms total with 100 ms ticks; the first tick runs the onFinish steps and cancels the
        // timer.
        countDownTimer = new CountDownTimer(3000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                onFinish();
                countDownTimer.cancel();
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
                checkOpenNavigationScreenIfNeed();

                countProVersionAsk();
            }
        }.start();
        // Hides the progress bar and checks the drawer request right away, without waiting for the
        // timer.
        mProgressBar.setVisibility(View.GONE);
        checkOpenNavigationScreenIfNeed();
    }

    @Override
    public void changeMail(String email) {
        // Passes the email from the mail dialog to the navigation view to store as the restore
        // address.
        mMyNavigationView.saveRestoreEmail(email);
    }

    /*
    **  Check to Show/Hide Search View and Reset List Apps
     */

    public void showHideSearchViews(boolean isShow) {
        try {
            final View edtSearch = appSearchView.getEdtSearch();
            if (isShow) {
                if (edtSearch.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
                }
            } else {
                ViewHideUtils.hideKeyboardFrom(this, edtSearch);
            }

            mToolbar.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
            // Disabling the action while search is open blocks a second open; if menuSearch is
            // still null, the exception is caught and logged and the later steps are skipped.
            menuSearch.setEnabled(!isShow);
            appSearchView.open(isShow);
            ViewHideUtils.setVisibility(isShow ? View.GONE : View.VISIBLE, slidingTabs);
            // Shows the no-result text on the locked fragment's empty view only while searching.
            if (mLockedAppFrm.emptyView != null)
                mLockedAppFrm.emptyView.setTextNoResultVisible(isShow ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Timber.d("showHideSearchViews: " + e.getMessage());
        }
    }

    /**
     * Sends the query to the fragment of the visible tab: locked apps on position 1, all apps
     * otherwise; failures are logged.
     */
    @Override
    public void onQuerySearch(String query) {
        try {

            boolean isDisplayOnListLockedApps = isLockedAppsTabShowing();
            DeviceInstalledLocksAppsFragment currFrm = isDisplayOnListLockedApps ? mLockedAppFrm : mAllAppsFrm;

            currFrm.handleSearch(query);
        } catch (Exception e) {
            Timber.d("onQuerySearch: " + e.getMessage());
        }
    }

    /**
     * Closes search, clears the search flags on all apps, reloads the locked list if it is showing
     * and recounts the locked tab title.
     */
    @Override
    public void onDismissSearch() {
        showHideSearchViews(false);

        // unCheck all item checked search
        getAppInstance().resetIgnoreBySearchAll();
        if (isLockedAppsTabShowing()) {
            // reload List Apps
            mLockedAppFrm.refreshListApps();
        }
        // setTitle for slidingTab LockedApps
        setTextSlidingTabLocked();
    }

    /**
     * Counts entries in the all-apps list with isNeedLock set; for example three apps with two
     * locked and app lock on give the title followed by " (2)", while zero or app lock off gives
     * the plain title.
     */
    public void setTextSlidingTabLocked() {

        // setTitle for slidingTab LockedApps
        int countLockedApps = 0;

        if (mAllAppsFrm.mList != null) {

            for (AppEntity appEntity : mAllAppsFrm.mList) {

                if (appEntity.isNeedLock) {
                    countLockedApps++;
                }
            }

        }
        if (countLockedApps != 0 && getDataManager().isAppLockEnabled()) {

            mViewpagerAdapter.setPageTitle(1, getString(R.string.title_locked_apps) + " (" + countLockedApps + ")");
        } else {

            mViewpagerAdapter.setPageTitle(1, getString(R.string.title_locked_apps));

        }
        // TabLayout rereads titles from the adapter when its data set changes, so without this the
        // new count would not appear.
        mViewpagerAdapter.notifyDataSetChanged();
    }



    /**
     * Safe before the options menu exists, since it does nothing while menuSearch is null.
     */
    public void showSearchAction(boolean isShow) {
        if (menuSearch != null) {
            menuSearch.setVisible(isShow);

        }
    }

    public void onUserConfirmEnableApplockFromListApp() {
        if (mMyNavigationView != null) {
            mMyNavigationView.enableAppLock(true);
        }
    }



    /*
     **  Start detail screen
     **  case 1: Home Vault
     **  case 2: Image Vault
     **  case 3: Video Vault
     */

    public final void goToDetailScreen(int idxScreen) {
        if (idxScreen == 1) {
            laymain.setVisibility(View.GONE);
            toolbarrel.setVisibility(View.VISIBLE);
            main_content.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            // Show menu action
            if (menuSearch != null){
                menuSearch.setVisible(true);
            }
        } else if (idxScreen == 2) {

            Intent intent = new Intent(this, LockPictures.class);
            startActivity(intent);


        } else if (idxScreen == 3) {

            Intent intent = new Intent(this, LockVideos.class);
            startActivity(intent);
        }
    }

    /**
     * Click handlers taking a View, each forwarding to goToDetailScreen or starting its activity.
     */
    public void onApplock(View view) {
        goToDetailScreen(1);

    }

    public void onPhotoVault(View view) {

        goToDetailScreen(2);
    }

    public void onVideoVault(View view) {
        goToDetailScreen(3);
    }
    public void onNotificationBlock(View view) {
        Intent intent = new Intent(this, NotificationBlockActivity.class);
        startActivity(intent);
    }

    public void onchangeIcon(View view) {
        Intent intent = new Intent(this, ChangeAppIcon.class);
        startActivity(intent);
    }

    public void expandSlidingTab() {
        // The second argument false expands the app bar without animation.
        appBarSlidingTab.setExpanded(true, false);
    }

    /**
     * Back works in steps: leave the app list for the main menu, then close an open search, then
     * try the rate screen, then ask before exit unless the never-show-again flag is set, and
     * otherwise finish.
     */
    @Override
    public void onBackPressed() {

        if (main_content.getVisibility() == View.VISIBLE) {
            main_content.setVisibility(View.GONE);
            app_bar.setVisibility(View.GONE);
            laymain.setVisibility(View.VISIBLE);
            if (menuSearch != null){
                menuSearch.setVisible(false);
            }

        } else {
            if (appSearchView.isShowing()) {
                appSearchView.resetSearchView();
                onDismissSearch();
            } else if (AppSelfLibLock.showRateActivityNewStyleHighScore(this, 1, "feedback@mail.example", getString(R.string.app_name))) {
                // When the library reports that its rate screen is shown, the runnable polls until
                // that screen stops and then finishes this activity.
                mRateHandler.postDelayed(mRateRunnable, 100);
            }
            else if(!mDataManager.neverShowAgainRateLib()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.msg_exit_app);
                View screen_dialog = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
                builder.setView(screen_dialog);
                builder.setPositiveButton(R.string.msg_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity closes this activity and all activities below it in the
                        // task that share its affinity.
                        finishAffinity();

                    }
                });
                builder.setNegativeButton(R.string.msg_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            }else{
                finish();
            }

        }
    }

    /**
     * Asks before returning from the app list to the main menu; OK hides the list and search
     * action, and the dialog cannot be dismissed without a button.
     */
    public void backdialog(){

        new android.app.AlertDialog.Builder(this)
                .setMessage("Do You Want To Exit???")
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        main_content.setVisibility(View.GONE);
                        app_bar.setVisibility(View.GONE);
                        laymain.setVisibility(View.VISIBLE);
                        if (menuSearch != null){
                            menuSearch.setVisible(false);
                        }

                    }
                })
                .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Locks or unlocks the navigation drawer and toggles its indicator.
     */
    public void setDrawerEnabled(boolean enable) {
        int lockMode = enable ? DrawerLayout.LOCK_MODE_UNLOCKED :
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(lockMode);
            mActToggle.setDrawerIndicatorEnabled(enable);
        }


    }

    @Override
    public void emptyLockedApps(String tabType) {
        // Locked Apps is Empty
        if ("LOCKED_APPS_TAB".equals(tabType) && isLockedAppsTabShowing()) {
            if (appSearchView.isShowing()) {
                onDismissSearch();
            }
            showSearchAction(false);
        }
    }

    /**
     * Picks the lock or unlock message from the entity's new isNeedLock value, refreshes both
     * lists and the locked tab count, then toasts the message followed by the app name.
     */
    @Override
    public void showStatusLockApp(AppEntity appEntity) {

        int str_status;
        if (appEntity.isNeedLock) {
            str_status = R.string.msg_lock_this_app;
        } else {
            str_status = R.string.msg_unlock_this_app;
        }
        if (mAllAppsFrm != null) {
            if (mAllAppsFrm.mList != null && mAllAppsFrm.mAdapter != null
                    && mAllAppsFrm.mList.indexOf(appEntity) > 0
                    && "INSTALLED_APPS_TAB".equals(mAllAppsFrm.mTypePageApps)) {
                mAllAppsFrm.mAdapter.notifyDataSetChanged();

            }
            if (mLockedAppFrm != null) {
                // Reloads the locked list so a just locked app appears and a just unlocked app
                // disappears before the title is recounted.
                mLockedAppFrm.refreshListApps();

                // setTitle for slidingTab LockedApps count locked apps
                setTextSlidingTabLocked();

                mLockedAppFrm.loadBannerAdsIfEmpty();
            }
        }
        LockToastUtils.show(getString(str_status) + " " + appEntity.name);
    }


    /**
     * Returns early while the locked fragment or its recycler view does not exist yet, so a
     * callback that arrives before the view is created only hides the loading text.
     */
    public void displayLockedApps() {
        tvLoading.setVisibility(View.GONE);
        try {
            if (mLockedAppFrm == null || mLockedAppFrm.rvAllApps == null) {
                return;
            }

            mLockedAppFrm.displayApps();

            // setTitle for slidingTab LockedApps count locked apps
            setTextSlidingTabLocked();

            if (isLockedAppsTabShowing() && appSearchView.isShowing()) {
                // Clearing the previous query before handleSearch makes the fragment reapply the
                // current query to the reloaded list.
                mLockedAppFrm.setPrequerySearch("");
                mLockedAppFrm.handleSearch(appSearchView.getQuerySearch());
            }

        } catch (Exception e) {
            Timber.d("displayLockedApps ERROR: " + e.getMessage());
            // Any failure while displaying is logged and handed to dieByOtherAppCleanKilled.
            dieByOtherAppCleanKilled();
        }
    }

    /**
     * Presenter callback with the loaded apps; the groups are stored on the application object
     * before either fragment redraws, since both read from it.
     */
    @Override
    public void displayAllApps(List<AppEntity> appEntities, boolean isSuccess) {
        tvLoading.setVisibility(View.GONE);
        System.out.println("paramList size==="+appEntities.size());
        getAppInstance().updateGroupApps(appEntities);
        try {
            AppBaseApplication appApplication = getAppInstance();
            if (!AppLockUtils.isNotNullOrEmpty(appApplication.getSensitiveApps())
                    && !AppLockUtils.isNotNullOrEmpty(appApplication.getUserAddApps())
                    && !AppLockUtils.isNotNullOrEmpty(appApplication.getSystemApps())) {
                // no apps in any group, the lists below are refreshed anyway
            }

            if (mAllAppsFrm != null && mAllAppsFrm.rvAllApps != null) {

                mAllAppsFrm.displayApps();

                // With the locked tab visible, the locked list is shown and the method returns,
                // skipping the all-apps search reapply.
                if (isLockedAppsTabShowing()) {
                    displayLockedApps();
                    return;
                }
                if (appSearchView.isShowing()) {
                    mAllAppsFrm.setPrequerySearch("");
                    mAllAppsFrm.handleSearch(appSearchView.getQuerySearch());
                }
            }

            // Also reached when the all-apps fragment view is not ready, so the locked list still
            // updates.
            displayLockedApps();
        } catch (Exception e) {
            Timber.d("displayAllApps ERROR: " + e.getMessage());
            dieByOtherAppCleanKilled();
        }

    }


    /*
    **  Show dialog enable access to read info apps
     */
    @Override
    public void showSettingEnableAccess() {
        if(mEnableAccessDialog!=null&&mEnableAccessDialog.isShowing()){
            return;
        }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(getString(R.string.msg_confirm_enable_use_access_data));
            builder.setPositiveButton(getString(R.string.action_allow), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                    // Call Open Setting screen
                    isShowEnableUsageAccessSettings = true;
                    ViewHideUtils.startUsageAccessSettings(MainActivityHomeLock.this);
                }
            });
            builder.setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                    // Reset queue lock app
                    mAppPresenter.onNotHandleLockQueueAppsIfExist();
                    // call load list apps
                    mAppPresenter.getInstalledApps();
                }
            });
            // Not cancelable, so the user must pick one of the two buttons and one of the two
            // paths always runs.
            builder.setCancelable(false);

            mEnableAccessDialog = builder.show();

    }

    /**
     * Confirms unlocking the hidden app itself; on confirm the lock is changed, the hidden-icon
     * flag cleared and the launcher icon made visible again, while cancel reloads the installed
     * apps.
     */
    @Override
    public void showWarningDisableHideMySelf(final AppEntity appEntity) {
        PatternLockUtils.showConfirmDialog(this, R.string.warning_unlock_app_hide_my_self, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mAppPresenter.changeLockApp(appEntity);

                getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                PatternLockUtils.setAppIconVisibility(MainActivityHomeLock.this, true);
                LockToastUtils.show(R.string.app_icon_will_be_shown);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mAppPresenter.getInstalledApps();
            }
        });

    }

    /**
     * Posting defers initRateLib until the current main-thread work, such as the rest of onCreate,
     * has run.
     */
    public void initLibRate(){
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                 initRateLib();
            }
        });
    }
    /**
     * Runs CoreServiceLock.initPackageName on a new thread so it does not block the UI; exceptions
     * there are only printed.
     */
    public void initRateLib() {
        try {

            new Thread() {
                @Override
                public void run() {
                    try {
                        CoreServiceLock.initPackageName(MainActivityHomeLock.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the drawer from the start edge with animation when the launching intent carries
     * "action" equal to "OPEN_NAVIGATION_SCREEN"; calling equals on the literal handles a missing
     * extra.
     */
    public void checkOpenNavigationScreenIfNeed() {
        if ("OPEN_NAVIGATION_SCREEN".equals(getIntent().getStringExtra("action"))) {

            if (mDrawerLayout != null) {
                mDrawerLayout.openDrawer(GravityCompat.START, true);
            }
        }
    }

    //start after display dialog
    public void toActivityNow(final Class<? extends Activity> mClass) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(MainActivityHomeLock.this, mClass));
            }
        }, 200);
    }

    /**
     * Opens the theme store with request code 173, which onActivityResult matches to reset the
     * lock view.
     */
    public void startChangeTypeLock() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // the result reloads the lock view in onActivityResult
                startActivityForResult(new Intent(MainActivityHomeLock.this, ThemeLockStoreActivity.class), 173);
            }
        }, 200);
    }


    /**
     * Request 3456 is ignored without calling super, 173 resets the lock view and restarts the
     * check service whatever the result, and 100 with RESULT_OK turns on prevent-uninstall; for
     * example 100 with RESULT_CANCELED falls through to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.loge("\nrequestCode: " + requestCode + "\nresultCode: " + resultCode);
        if (requestCode == 3456) {
            return;
        }
        if (requestCode == 173) {
            AppCheckServicesLock.resetLockView();
            startMyAppCheckService();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            AppLockUtils.setPreventUninstallApp(true);

            mMyNavigationView.itemPreventUninstall.setChecked(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Refreshes both lists; if the first refresh throws, the second is skipped and the exception
     * is printed.
     */
    public void reloadListApps() {
        try {
            mAllAppsFrm.refreshListApps();
            mLockedAppFrm.refreshListApps();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager adapter backed by two parallel lists, so the fragment and title at an index describe
     * the same tab.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        public final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is already tagged for the
            // position, which is why restored fragments are looked up by tag in setupMainViews.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Appends a fragment and its title together, so call order decides the tab position.
         */
        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        // Call if have changed TitleSlidingTab
        void setPageTitle(int index, String title) {
            if (index <= mFragmentTitleList.size()) {
                // Replaces the stored title; the tab text only changes after notifyDataSetChanged,
                // as setTextSlidingTabLocked does.
                mFragmentTitleList.set(index, title);
            }
        }
    }
}
