/*
 * Keeps the step indicator in line with the pager by reading mImgSetupStep and imgSetupStepIds
 * from the activity. It is registered in onCreate.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup;

import androidx.viewpager.widget.ViewPager;

/**
 * Watches setup page changes; onPageSelected shows the step image of the page selected.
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
			// Positions 0 to 2 map to the three check images. A higher position throws, the
			// exception is printed, and the image is left unchanged.
			setupActivity.mImgSetupStep.setImageResource(setupActivity.imgSetupStepIds[position]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}


}
