/*
 * Lets the user enter a passcode twice on the DIY view and, when both entries match, saves it as
 * the lock. The presenter only stores the step number and the first entry. The activity attaches
 * itself as the presenter's view, and its password listener calls back into it through
 * mPresenter.mvpView. A match writes the theme type, theme index, password and photo list to
 * preferences, then enables the confirm button. The confirm button sends the finish broadcast and
 * closes this screen.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.custom.diy.MyDiyViewWithIndicator;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.presenter.AppDiySetupConfirmPassPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.view.DiySetupMConfirmPassMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Serves as both the toolbar click listener and the MVP view, so every presenter-side callback
 * ends up in this class's own methods.
 */
public class AppDiySetupConfirmPassActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, DiySetupMConfirmPassMvpView {

	/**
	 * Filled by ButterKnife.bind in onCreate; the toolbar is built on this view, so binding has to
	 * happen before the toolbar is created.
	 */
	@BindView(R.id.view_root)
	public View viewRoot;
	public AppViewToolBar mToolbar;
	public MyDiyViewWithIndicator mDiyViewWithIndicator;
	public MyCustomButton mBtnConfirm;

	public AppDiySetupConfirmPassPresenter mPresenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diy_setup_confirm_pass);
		ButterKnife.bind(this, getWindow().getDecorView());

		mPresenter = new AppDiySetupConfirmPassPresenter();
		// Set before the password listener is attached, because the listener reaches
		// switchToConfirmingState and the result callbacks only through this reference.
		mPresenter.mvpView = this;

		Intent intent = getIntent();

		mDiyViewWithIndicator = findViewById(R.id.diy_view_with_indicator);

		mBtnConfirm = findViewById(R.id.btn_diy_setup_confirm);
		mBtnConfirm.setText(getResources().getString(R.string.confirm));
		// Stays disabled until onPasscodeConfirmed enables it, so the finish broadcast cannot be
		// sent before a password is saved.
		mBtnConfirm.setEnabled(false);

		mToolbar = new AppViewToolBar(this, viewRoot);

		mToolbar.showTextTitle(getResources().getString(R.string.diy_theme));
		// The DIY view shows the photos chosen on the photo screens, by their paths.
		mDiyViewWithIndicator.mListPhotos = new ArrayList<>();
		// This is the list MyGalleryPhotoDiyActivity puts in its confirm-button intent; only each
		// entry's uri is kept, and onPasscodeConfirmed later stores that list as JSON.
		ArrayList<LockAppMediaObj> selectedPhotos = (ArrayList<LockAppMediaObj>) intent.getSerializableExtra("EXTRA_SELECTED_PHOTOS");
		for (LockAppMediaObj photo : selectedPhotos) {
			mDiyViewWithIndicator.mListPhotos.add(photo.uri);
		}
		// show() inflates the grid into the view, so it runs once, after the photos are set.
		mDiyViewWithIndicator.show();
		// The background is only replaced when the view has a theme after show().
		if (mDiyViewWithIndicator.mTheme != null) {
			mDiyViewWithIndicator.setBackgroundResource(mDiyViewWithIndicator.mTheme.imgBgId);
		}
		mDiyViewWithIndicator.setOnPasswordListener(new OnPasswordListenerApp() {

			@Override
			public void onPasswordStart() {
				// Clears any prompt, such as the mismatch message, as soon as a new entry begins.
				mDiyViewWithIndicator.setText("");
			}

			@Override
			public void onPasswordInput(int i) {

			}

			@Override
			public void onPasswordDetected(String password) {
				// state 1: first entry is saved, state 2: entry must match the saved one
				switch (mPresenter.mState) {
					case 1:
						// Example: the first entry "1234" is stored here and the state becomes 2;
						// a second "1234" then confirms, while "1243" reports a mismatch and
						// leaves the state at 2, so the next try is compared with "1234" again.
						mPresenter.mSavedPassword = password;
						mPresenter.mvpView.switchToConfirmingState();
						mPresenter.mState = 2;
						break;

					case 2:
						// mState is not reset after a match, so any later entry is compared with
						// the same saved password, and a match runs onPasscodeConfirmed again.
						if (mPresenter.mSavedPassword.equals(password)) {
							mPresenter.mvpView.onPasscodeConfirmed(password);
						} else {
							mPresenter.mvpView.onPasscodeNotMatched();
						}
						break;

				}
			}

		});

		mToolbar.mListener = this;
		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The action and extra match the filter MyGalleryPhotoDiyActivity registers for
				// its receiver.
				Intent intentFilter = new Intent("INTENT_FILTER_FINISH_ACTIVITY");
				intentFilter.putExtra("EXTRA_KEY_FINISH_ACTIVITY", "EXTRA_KEY_FINISH_ACTIVITY");
				sendBroadcast(intentFilter);

				finish();
			}
		});
	}

	@Override
	public void onClickImgLeft() {
		// The toolbar's left image acts as the system back button.
		onBackPressed();
	}

	@Override
	public void onClickImgRight() {

	}

	@Override
	public void onPasscodeConfirmed(String passback) {
		// The DIY theme at INDEX_THEME, its photos and this password become the lock (style 2),
		// read back by the unlock view.
		MyThemeModules themeModules = getThemeModules();
		themeModules.setCurrentTypeTheme(this, 2);
		themeModules.setUseThemeDefaults(this, true);
		// Falls back to theme index 0 when the extra is missing.
		themeModules.setIndexUseThemeDefaults(this, getIntent().getIntExtra("INDEX_THEME", 0));
		PreferencesThemeHelperLock prefs = PreferencesThemeHelperLock.getInstance(this);
		// A fresh editor from prefsTheme is stored on the helper; the password and the photo list
		// are written together and committed by one apply(), which saves asynchronously.
		prefs.editor = prefs.prefsTheme.edit();
		prefs.editor.putString("UNLOCK_PASSWORD", passback);
		// The paths gathered in onCreate are serialised with the theme modules' Gson.
		prefs.editor.putString(PreferencesThemeHelperLock.KEY_LIST_PHOTOS_DIY, themeModules.mGson.toJson(mDiyViewWithIndicator.mListPhotos));
		prefs.editor.apply();
		LockToastUtils.show(R.string.setup_successful);
		// Enabling the button here is what makes the finish broadcast reachable.
		mBtnConfirm.setEnabled(true);
	}

	@Override
	public void onPasscodeNotMatched() {
		// Clears the dots entered so the next attempt starts empty; the presenter stays in state
		// 2.
		mDiyViewWithIndicator.mDiyView.mPasswordInput.clear();
		mDiyViewWithIndicator.setText(getResources().getString(R.string.passcode_not_match));
	}

	@Override
	public void switchToConfirmingState() {
		// Clears the first entry from the view so the second entry starts empty; the first entry
		// is already kept in the presenter.
		mDiyViewWithIndicator.mDiyView.mPasswordInput.clear();
		mDiyViewWithIndicator.setText(getResources().getString(R.string.enter_passcode_again));
	}

}
