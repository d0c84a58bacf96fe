/*
 * Runs 500 ms after onCreate when the floating-window permission was missing. It first dismisses
 * the loading indicator shown there, then checks the permission again. If the permission is still
 * off, it opens the permission request and shows a long toast.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup;

import android.widget.Toast;

import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import norvodex.patternlock.lockthemes.applock.R;

public class SetupPermissionRunnable implements Runnable {

	private final AppsSetupActivityApp setupActivity;

	public SetupPermissionRunnable(AppsSetupActivityApp setupActivity) {
		this.setupActivity = setupActivity;
	}

	@Override
	public final void run() {
		AppsSetupActivityApp setupActivity = this.setupActivity;
		AppLockUtils.dismissProgress();
		try {
			// The check is repeated because the permission may have been granted during the delay.
			// In that case nothing is shown.
			if (!LockToastUtils.isFloatWindowPermisionsEnable(setupActivity)) {
				FloatingPermissionCompat.get()
						.apply(setupActivity);
				Toast.makeText(setupActivity.getApplicationContext(), setupActivity.getString(R.string.please_enable_display_popup_window), Toast.LENGTH_LONG).show();
			}
		} catch (Exception ignored) {

		}
	}
}
