/*
 * A shared singleton DialogInterface.OnClickListener whose onClick ignores every dialog and button
 * index it receives.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.DialogInterface;

public final class NewAppInstallListener implements DialogInterface.OnClickListener {
	public static final NewAppInstallListener INSTANCE = new NewAppInstallListener();

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
