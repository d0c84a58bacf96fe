package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup;

import androidx.viewpager.widget.ViewPager;

/**
 * Watches setup page changes; only onPageSelected has a body.
 */
public class SetupPageChangeListener implements ViewPager.OnPageChangeListener {

	private final AppsSetupActivityApp setupActivity;

	public SetupPageChangeListener(AppsSetupActivityApp setupActivity) {
		this.setupActivity = setupActivity;
	}

	@Override
	public void onPageScrolled(int i, float v, int i2) {
	}

	@Override
	public void onPageSelected(int position) {
		try {
			// page selection has no working handler; the failure is only reported
			throw new NullPointerException();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}


}
