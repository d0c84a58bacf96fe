/*
 * Gallery screen for picking the DIY theme's photos. Tapping an album opens the select screen with
 * the current selection, and its result replaces that selection. The confirm button shows the
 * count out of 10 and is enabled only at exactly 10. It then passes the photos and the theme index
 * to the confirm-pass screen. This screen registers for the finish broadcast that the confirm-pass
 * screen sends, and back asks for confirmation while any photos are selected.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.AppDiySetupConfirmPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.AppDiySelectPhotosActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class MyGalleryPhotoDiyActivity extends GalleryAppMediaActivity {

	/**
	 * Starts empty so onResume and onBackPressed work before any selection; a select-screen result
	 * replaces the whole list.
	 */
	public ArrayList<LockAppMediaObj> selectedPhotos = new ArrayList<>();
	@BindView(R.id.btn_diy_confirm)
	public MyCustomButton mBtnConfirm;
	/**
	 * Read once in onCreate (default 0) and forwarded unchanged to both child screens.
	 */
	public int mDiyIndexTheme;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 9999 is the request code used in onAlbumClick. The result is taken whatever its
		// resultCode is, as long as it carries extras; otherwise the previous selection is kept.
		if (requestCode == 9999) {
			if (data != null && data.getExtras() != null) {
				selectedPhotos = (ArrayList<LockAppMediaObj>) data.getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
			}
		}
	}

	@Override
	public void onAlbumClick(AppLockMediaAlbum album) {
		Intent intent = new Intent(MyGalleryPhotoDiyActivity.this, AppDiySelectPhotosActivity.class);
		intent.putExtra("photo_album", album);
		intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
		intent.putExtra("INDEX_THEME", mDiyIndexTheme);
		// Forwarded as true only when this screen's own intent has the extra, whatever its value.
		if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
			intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
		}
		startActivityForResult(intent, 9999);
	}

	@Override
	public void onBackPressed() {
		if (!selectedPhotos.isEmpty()) {
			// The positive button calls the superclass's onBackPressed directly, which skips this
			// override so the dialog is not shown again; no negative handler is passed.
			PatternLockUtils.showConfirmDialog(this, R.string.confirm_exit_setup_diy, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					MyGalleryPhotoDiyActivity.super.onBackPressed();
				}
			}, null);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only made visible here; onResume, which runs after onCreate, sets its label and enabled
		// state.
		mBtnConfirm.setVisibility(View.VISIBLE);

		mDiyIndexTheme = getIntent().getIntExtra("INDEX_THEME", 0);

		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MyGalleryPhotoDiyActivity.this, AppDiySetupConfirmPassActivity.class);
				intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
				intent.putExtra("INDEX_THEME", mDiyIndexTheme);
				startActivity(intent);
			}
		});

		overridePendingTransition(0, 0);

		// close this screen once the DIY setup has been finished
		AppLockUtils.registerReceiverNotExported(this, broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
	}

	@Override
	public void onDestroy() {
		// Matches the registration done in onCreate, and runs before the superclass tears down.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		StringBuilder builder = new StringBuilder(getResources().getString(R.string.confirm_photos));
		// onActivityResult runs before onResume, so the count is refreshed after returning from
		// the select screen. For example, with 7 photos the label ends in " (7/10)" and the button
		// stays disabled.
		builder.append(" (").append(selectedPhotos.size()).append("/").append(10).append(")");
		mBtnConfirm.setText(builder.toString());
		mBtnConfirm.setEnabled(selectedPhotos.size() == 10);
	}

}
