/*
 * Reuses the lock home screen as a child screen. Rate setup is switched off by an empty override,
 * the progress bar and drawer are disabled, and the toolbar shows a back arrow that calls
 * onBackPressed.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.view.View;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;

import norvodex.patternlock.lockthemes.applock.R;

public class LockAndGalleryActivity extends MainActivityHomeLock {
    @Override
    public void initLibRate() {
    }

    @Override
    public void setupMainViews() {
        // super runs first so mProgressBar and mToolbar are set up before they are changed here.
        super.setupMainViews();
        mProgressBar.setVisibility(View.GONE);
        setDrawerEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search view first; only a second back, with no search showing,
        // finishes the screen.
        if (appSearchView.isShowing()) {
            appSearchView.resetSearchView();
            onDismissSearch();
        } else {
            finish();
        }
    }

}
