/*
 * Runs first-time setup as a paged flow and also acts as the splash screen on later launches.
 * onCreate binds views, builds the presenter and the installed-apps helper, and then posts
 * SetupFragmentsRunnable to fill the pager with the password and access pages. If setup is already
 * finished, onCreate hides the step indicator, applies the theme background and drops the splash
 * at once. Otherwise it shows the splash under a 5000 ms countdown. goToNextStep moves through the
 * pages until the last one, then saves the setup as finished and starts the main screen. The
 * installed-app list is cached in MyAppDbHelper when it arrives.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.LockedSwipeViewpager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model.InstalledAppsHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.presenter.AppSetupLockPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.SetupMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.adapter.LockSetupPagerAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.fingerprint.LockFingerPrintFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.grandaccess.LockGrandmAccessFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.AppSetupPasswordFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.SaveCacheAppsTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

import norvodex.patternlock.lockthemes.applock.R;

public class AppsSetupActivityApp extends BaseActivityApp implements View.OnClickListener, OnGetInstalledAppResult, SetupMvpViewApp {

    /**
     * Static, so each onCreate replaces the instance that every other holder of this class sees.
     */
    public static SharedPreferences sp;
	@BindView(R.id.img)
	public ImageView img;
	public InstalledAppsHelperLock mAppHelper;
     /**
      * Set in onCreate before SetupFragmentsRunnable is posted. The runnable copies it into the
      * access page's arguments.
      */
     public boolean mIsFingerPrintNotYetReady = false;
	@BindView(R.id.fr_splash)
	public View frSplash;
	@BindView(R.id.fr_fake_progress)
	public View mProgressBar;

	@BindView(R.id.btn_enable_backgroud_service)
	public ImageButton btnEnableBackgroundService;
	public ImageView mImgBackground;

	public LockedSwipeViewpager mViewPager;
	/**
	 * Stays null until the posted SetupFragmentsRunnable runs. goToNextStep uses it without a null
	 * check, while onBackPressed checks for null.
	 */
	public ArrayList<MyBaseFragment> fragments;
	public LockFingerPrintFragmentApp fingerPrintFrm;
	public LockGrandmAccessFragment grandAccessFrm;
	public AppSetupPasswordFragment setPasswordFrm;


	public LockSetupPagerAdapter mPagerAdapter;
	public AppSetupLockPresenter mPresenter;
	public static MySharedPrefHelper dataprocessor;
	public  ImageView mImgSetupStep;
	/**
	 * Indexed by the pager position, with three entries. SetupFragmentsRunnable adds two pages, so
	 * only indexes 0 and 1 are reached.
	 */
	public int[] imgSetupStepIds = {
			R.drawable.check1,
			R.drawable.check2,
			R.drawable.check3,
	};




	@SuppressLint("CheckResult")
	public void initTheme() {

 	}




    @Override
    public void hideFirstSetupIcons() {
        mImgSetupStep.setVisibility(View.GONE);
    }

    public void hideProgressBar(){
		if(mProgressBar!=null){
			mProgressBar.setVisibility(View.GONE);
		}
		if(frSplash!=null){
			frSplash.setVisibility(View.GONE);
		}

	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		String attachMessage = "on onAttachFragment" + fragment;
		if (fragment instanceof AppSetupPasswordFragment && setPasswordFrm == null) {

			setPasswordFrm = (AppSetupPasswordFragment) fragment;
			String message = "on setPasswordFrm" +  setPasswordFrm;
		} else if (fragment instanceof LockGrandmAccessFragment && grandAccessFrm == null) {

			grandAccessFrm = (LockGrandmAccessFragment) fragment;
			String message = "on setPasswordFrm" +  grandAccessFrm;
		} else if (fragment instanceof LockFingerPrintFragmentApp && fingerPrintFrm == null) {

			fingerPrintFrm = (LockFingerPrintFragmentApp) fragment;
			String message = "on setPasswordFrm" +  fingerPrintFrm;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);

		ButterKnife.bind(this, getWindow().getDecorView());
		sp = getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
		dataprocessor = new MySharedPrefHelper(this);

		// The splash image is replaced only when the "defaultsplash" key exists. The resource id
		// is then read from the "defaulticon" value.
		if(sp.contains("defaultsplash")){
			img.setImageResource(dataprocessor.getintValue("defaulticon"));
		}

		// True only when the activity is being rebuilt from saved state.
		isAppVisible = savedInstanceState != null;
		mPresenter = new AppSetupLockPresenter();
		// The view is this activity, so the calls through mPresenter.mvpView below land back on
		// its own methods.
		mPresenter.mvpView = this;


		mAppHelper = new InstalledAppsHelperLock(this, this);


		//init
		initTheme();
		// Computed before the post on the next lines, so the runnable reads the final value.
		mIsFingerPrintNotYetReady = MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.NOT_YET_READY;
        mViewPager = findViewById(R.id.vp_setup);

		mImgSetupStep = findViewById(R.id.img_setup_step_viewer);
		mImgBackground = findViewById(R.id.img_setup_bg);
		mImgBackground.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg5));
		// Because the runnable runs after onCreate returns, fragments and mPagerAdapter stay null
		// for the rest of this method.
		new Handler().post(new SetupFragmentsRunnable(this));
		//load another fragments after post for smooth ui.

		mViewPager.addOnPageChangeListener(new SetupPageChangeListener(this));

		// This overrides the bg5 background set above with the image of the selected theme.
		if (PatternLockUtils.isAppSetupFinished()) {
			mPresenter.mvpView.hideFirstSetupIcons();
			SetupMvpViewApp setupView = mPresenter.mvpView;
			setupView.setBackgroundImage(AppThemeHelper.getInstance(setupView.getContext())
					.getSelectedTheme(mPresenter.mvpView.getContext()).imgBgId);
		}

		mAppHelper.getAppsInstalled();
		if (PatternLockUtils.isAppSetupFinished()) {
			 hideProgressBar();
		} else {
			// Any earlier timer is stopped first. The splash then shows for at most 5000 ms, with
			// a tick every 100 ms, and SetupCountDownTimer hides it.
			cancelCountDownTimer();
			frSplash.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
			countDownTimer = new SetupCountDownTimer(this, 5000L, 100L);
			countDownTimer.start();
		}

		// The loading indicator covers the 500 ms delay. SetupPermissionRunnable dismisses it and
		// then asks for the floating-window permission.
		if (!LockToastUtils.isFloatWindowPermisionsEnable(this)) {
			AppLockUtils.showProgress(AppsSetupActivityApp.this, getString(R.string.msg_loading));
			new Handler().postDelayed(new SetupPermissionRunnable(this), 500);
		}




		DebugLog.loge("");
	}
	/**
	 * With two pages, page 0 moves on to page 1. On page 1, which equals size minus one, setup is
	 * completed. This needs fragments to be built already.
	 */
	public void goToNextStep() {
		if (mViewPager.getCurrentItem() < fragments.size() - 1) {
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
		} else {
			establishedAndGoToMain();
		}
	}

	/**
	 * The service is started and the finished flag saved before finish. Only after those steps
	 * does the main activity open.
	 */
	public void establishedAndGoToMain() {
		periodicCheckRunServiceLockApp();
		// This writes true only. When fingerprint is not ready, the value that
		// SetupFragmentsRunnable saved earlier stays in place.
		if(MyThemeAndroidUtils.myFingerPrintStatus(this)==MyFingerPrintStatus.READY_FOR_USE){
			getThemeModules().saveIsUseFingerPrint(getContext(), true);
		}

		startMyAppCheckService();

		ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);

		//start main activity from here
		finish();
		AppstartActivityClearTask(mainActivity());
	}
	@Override
	public void onBackPressed() {
		if (mViewPager != null) {
			if(null != fragments && ! fragments.isEmpty())
				if (mViewPager.getCurrentItem() != 0) {

					mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);

					String message = "on lockedSwipeViewpager" + mViewPager;
					return;
				}
				else if(fragments.get(0).handleBackPressed()){
					return;
				}
		}
		super.onBackPressed();
	}

	@Override
	public void onResume(){
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}


	@Override
	public void onClick(View view) {
	}

	@Override
	public void onGetInstalledAppsSuccess(List<AppEntity> apps, boolean forceRefresh) {
		MyAppDbHelper appDbHelper = MyAppDbHelper.getInstance(this);
		appDbHelper.mCacheApps = apps;
		new SaveCacheAppsTask(appDbHelper, apps, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	@Override
	public void setBackgroundImage(int mResImgId) {
		mImgBackground.setImageDrawable(ContextCompat.getDrawable(this, mResImgId));
	}
}
