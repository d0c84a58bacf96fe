/*
 * Builds the setup pager on the main thread after onCreate returns. Each run rebuilds the page
 * list with the password page first and the access page second. It reuses fragments captured by
 * onAttachFragment, so a recreated activity does not get duplicates. It also records whether
 * fingerprint use is available, then attaches the adapter.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup;

import android.os.Bundle;

import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.adapter.LockSetupPagerAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.grandaccess.LockGrandmAccessFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.AppSetupPasswordFragment;
import com.utility.DebugLog;

import java.util.ArrayList;

public class SetupFragmentsRunnable implements Runnable {
	private final AppsSetupActivityApp setupActivity;

	public SetupFragmentsRunnable(AppsSetupActivityApp setupActivity) {
		this.setupActivity = setupActivity;
	}

	@Override
	public final void run() {
		AppsSetupActivityApp setupActivity = this.setupActivity;
		try {
			setupActivity.fragments = new ArrayList<>();
			if (setupActivity.setPasswordFrm == null) {
				setupActivity.setPasswordFrm = new AppSetupPasswordFragment();
			}
			setupActivity.fragments.add(setupActivity.setPasswordFrm);
			if (setupActivity.grandAccessFrm == null) {
				boolean mIsFingerPrintNotYetReady = setupActivity.mIsFingerPrintNotYetReady;

				LockGrandmAccessFragment lockGrandmAccessFragment = new LockGrandmAccessFragment();
				Bundle bundle = new Bundle();
				// Only a newly created access fragment gets arguments. A reused one keeps the
				// arguments it was restored with. The key is filled from mIsFingerPrintNotYetReady
				// as it stands.
				bundle.putBoolean("IS_SUPPORT_FINGER_PRINT", mIsFingerPrintNotYetReady);
				lockGrandmAccessFragment.setArguments(bundle);
				setupActivity.grandAccessFrm = lockGrandmAccessFragment;
			}
			setupActivity.fragments.add(setupActivity.grandAccessFrm);
			// Saves true only when the status is READY_FOR_USE and false for any other status.
			// This happens on every run, before the pager is set up.
			setupActivity.getThemeModules().saveIsUseFingerPrint(setupActivity, MyThemeAndroidUtils.myFingerPrintStatus(setupActivity) == MyFingerPrintStatus.READY_FOR_USE);

			setupActivity.mPagerAdapter = new LockSetupPagerAdapter(setupActivity.getSupportFragmentManager(), setupActivity.fragments);
			setupActivity.mViewPager.setAdapter(setupActivity.mPagerAdapter);
			// For two pages the limit is 1, so both pages stay alive while the user swipes between
			// them.
			setupActivity.mViewPager.setOffscreenPageLimit(setupActivity.fragments.size() - 1);

		} catch (Exception e) {
			// Any failure is only logged. The pager may then have no adapter, and fragments may be
			// only partly filled.
			DebugLog.loge(e);
		}
	}
}
