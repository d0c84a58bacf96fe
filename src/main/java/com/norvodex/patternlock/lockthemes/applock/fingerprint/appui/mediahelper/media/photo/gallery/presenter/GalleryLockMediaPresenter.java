/*
 * Loads the device's gallery albums for a requested media type and hands them to the attached
 * view. getGalleryAlbums takes its Context and result callback from mGalleryHelper, so that helper
 * and its mGetPhotoResult must be set before the first call. The results arrive through the
 * GetAlbumMediaResultsApp callbacks, which forward non-empty lists to loadGalleryAlbums and empty
 * results to emptyGallery. The last requested type is remembered in mType, so a lock or unlock
 * success event posted on EventBus reloads the same kind of media.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.presenter;

import android.content.Context;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.model.AppLockGalleryMediaHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.MyGetAlbumAndMoveToVaultResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.MyGalleryLockMediaMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GalleryLockMediaPresenter extends AppBasePresenter<MyGalleryLockMediaMvpView>
		implements GetAlbumMediaResultsApp, MyGetAlbumAndMoveToVaultResult {

	public AppLockGalleryMediaHelper mGalleryHelper;
	public AppSelectPhotosHelper mHelper;
	public Context mContext;
	/**
	 * Default request type; each getGalleryAlbums call overwrites it, and onMessageEvent reuses it
	 * for reloads.
	 */
	public String mType = "GET_GALLERY_PHOTO_AND_VIDEO";

	public GalleryLockMediaPresenter(Context context) {
		super();
		mContext = context;
	}

	/**
	 * Clears the view reference and stops EventBus delivery to this presenter.
	 */
	public void detachView() {
		mvpView = null;
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Interface callback that this presenter leaves empty.
	 */
	@Override
	public void getAlbumNameComplete(String albumName) {
	}

	/**
	 * Interface callback that this presenter leaves empty.
	 */
	@Override
	public void onSuccess(AppLockMediaAlbum album) {
	}

	@Override
	public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> albums) {
		// The Vector is copied into an ArrayList through an unchecked cast before it goes to the
		// view.
		ArrayList<AppLockMediaAlbum> appLockMediaAlbums = new ArrayList<>((Vector<AppLockMediaAlbum>) albums);

		// Results can arrive after detachView, so the view is only updated while it is still
		// attached.
		if (isViewAttached()) {
			mvpView.loadGalleryAlbums(appLockMediaAlbums);
		}

	}

	@Override
	public void emptyAlbumMedia() {
		mvpView.emptyGallery();
	}

	/**
	 * Chooses the query by exact string match on type. For example, "GET_GALLERY_VIDEO" queries
	 * videos only, and the combined type runs the photo query first. It then reports the outcome
	 * through the helper's callback.
	 */
	public void getGalleryAlbums(String type) {
		mType = type;
		Context context = mGalleryHelper.mContext;
		GetAlbumMediaResultsApp listener = mGalleryHelper.mGetPhotoResult;

		// A type string matching none of the three branches leaves albums null, which is reported
		// as empty.
		Vector albums = null;
		if ("GET_GALLERY_PHOTO".equals(type)) {
			albums = PatternLockUtils.getAlbumAndPhotosByContentResolver(context);
		} else if ("GET_GALLERY_VIDEO".equals(type)) {
			albums = PatternLockUtils.getAlbumAndVideoByContentResolver(context, null);
		} else if ("GET_GALLERY_PHOTO_AND_VIDEO".equals(type)) {
			// The combined case passes the photo query's result as the second argument of the
			// video query, where the video-only case passes null.
			albums = PatternLockUtils.getAlbumAndVideoByContentResolver(context,
					PatternLockUtils.getAlbumAndPhotosByContentResolver(context));
		}

		// Both a null result and an empty Vector take the emptyAlbumMedia path.
		if (albums != null && !albums.isEmpty()) {
			listener.getAlbumMediaSuccess(albums);
		} else {
			listener.emptyAlbumMedia();
		}
	}

	/**
	 * ThreadMode.MAIN makes EventBus deliver this on the main thread, so the view calls reached
	 * through getGalleryAlbums run there.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEventLock event) {
		if (event.event == MyEventLock.LOCK_MEDIA_SUCCESS || event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
			// Only events without a specific media object trigger a full album reload.
			if (event.mediaObj == null) {
				getGalleryAlbums(mType);
			}
		}
	}
}
