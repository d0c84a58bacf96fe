package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup;

import android.os.CountDownTimer;

/**
 * Hides the setup splash and progress bar; this happens at the first tick or at the end, whichever
 * comes first.
 */
public class SetupCountDownTimer extends CountDownTimer {
	private final AppsSetupActivityApp setupActivity;

	/**
	 * @param millisInFuture    The number of millis in the future from the call
	 *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
	 *                          is called.
	 * @param countDownInterval The interval along the way to receive
	 *                          {@link #onTick(long)} callbacks.
	 */
	public SetupCountDownTimer(AppsSetupActivityApp setupActivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.setupActivity = setupActivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// the splash is hidden on the first tick and the timer stops
		setupActivity.hideProgressBar();
		// Stops further ticks once the splash has been hidden at the first tick.
		setupActivity.countDownTimer.cancel();
	}

	@Override
	public void onFinish() {
		setupActivity.hideProgressBar();
	}
}
