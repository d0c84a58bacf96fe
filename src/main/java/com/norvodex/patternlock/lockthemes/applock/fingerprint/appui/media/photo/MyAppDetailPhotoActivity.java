package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.zoom_image.ImageViewTouchMy;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.Apppresenter.MyPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.model.AppPhotoDetailHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.PhotoDetailDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.adapter.LockMySlidingImageAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

/**
 * Full-screen photo viewer over the photos of the album passed in "photo_album", opened at
 * "indexFocus"; driven by MyPhotoDetailPresenter and AppPhotoDetailHelper. Unlock and delete results
 * are reported back to the caller through the result code and intent set in onBackPressed.
 */
public class MyAppDetailPhotoActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, AppPhotoDetailMvpView {

  public static final int DEFAULT_INDEX = 0;
  @BindView(R.id.view_root)
  public View viewRoot;
  @BindView(R.id.pager_photos)
  public ViewPager pagerPhotos;
  @BindView(R.id.lnl_more_actions)
  public View viewMoreActions;
  @BindView(R.id.bottom_tabs)
  public View bottomTabs;
  public AppViewToolBar appToolbar;
  public MyPhotoDetailPresenter mPhotoDetailPresenter;

  public LockMySlidingImageAdapter mAdapter;
  public AlertDialog mConfirmActionDialog;
  public Vector<LockAppMediaObj> mPhotos;
  public LockAppMediaObj currentPhoto;
  public int mReturnActivityOnResult;
  public AppPhotoDetailHelper mPhotoDetailHelper;
  public Intent mBackIntent;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo_detail);

    // The presenter, helper and activity are wired both ways. The helper reports results to the
    // presenter, and the presenter calls back into this view. The presenter also receives EventBus
    // events.
    mPhotoDetailPresenter = new MyPhotoDetailPresenter();
    mPhotoDetailPresenter.mvpView = this;
    EventBus.getDefault().register(this.mPhotoDetailPresenter);

    mPhotoDetailHelper = new AppPhotoDetailHelper(this);
    mPhotoDetailPresenter.mPhotoDetailHelper = mPhotoDetailHelper;
    mPhotoDetailHelper.mGetPhotoDetailResult = mPhotoDetailPresenter;

    ButterKnife.bind(this, getWindow().getDecorView());
    appToolbar = new AppViewToolBar(this, viewRoot);
    appToolbar.imgRight.setVisibility(View.INVISIBLE);
    appToolbar.mListener = this;
    appToolbar.setBackGround(R.drawable.gradient_violet_selector);

    // This Vector is handed to the adapter, so displayPhotos and refreshPhotos refill it in place
    // instead of reassigning it. Reassigning would leave the adapter holding the old list.
    mPhotos = new Vector<>();
    // The adapter's own tap handlers serve LockMyDetailPhotoActivity only, so its listener stays
    // unset and the taps on each page are routed to this screen's presenter here.
    mAdapter = new LockMySlidingImageAdapter(this, mPhotos) {
      @Override
      public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = (View) super.instantiateItem(view, position);
        ImageViewTouchMy imageView = (ImageViewTouchMy) imageLayout.findViewById(R.id.image);
        imageView.setSingleTapListener(new ImageViewTouchMy.OnImageViewTouchSingleTapListener() {
          @Override
          public void onSingleTapConfirmed() {
            toggleFullScreen();
          }
        });
        imageView.setDoubleTapListener(new ImageViewTouchMy.OnImageViewTouchDoubleTapListener() {
          @Override
          public void onDoubleTap() {
            toggleFullScreen();
          }
        });
        return imageLayout;
      }
    };
    pagerPhotos.setAdapter(mAdapter);
    pagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        mPhotoDetailPresenter.mIdCurFocus = position;
        // The presenter's focus and currentPhoto follow every page change, and any open
        // more-actions panel is closed.
        currentPhoto = mPhotos.get(position);
        appToolbar.showTextTitle(currentPhoto.name);
        viewMoreActions.setVisibility(View.GONE);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    Intent intent = getIntent();
    AppPhotoDetailHelper photoDetailHelper = mPhotoDetailPresenter.mPhotoDetailHelper;
    if (intent != null) {
      AppLockMediaAlbum album = (AppLockMediaAlbum) intent.getSerializableExtra("photo_album");
      int idFocus = intent.getIntExtra("indexFocus", 0);
      Timber.d("idFocus: " + idFocus);
      if (album != null) {
        MyPhotoDetailPresenter detailResult = photoDetailHelper.mGetPhotoDetailResult;
        if (detailResult != null) {
          // The focus name is read from the full album list, so idFocus here indexes the
          // unfiltered list, which may include non-photos.
          String focusName = album.getMediaList().get(idFocus).name;
          if (detailResult.mPhotos == null) {
            detailResult.mPhotos = new Vector<>();
          }
          detailResult.mPhotos.clear();
          // Only photos are shown, so the focus index is looked up again by name
          for (LockAppMediaObj media : album.getMediaList()) {
            if (media.isPhoto()) {
              detailResult.mPhotos.add(media);
            }
          }
          // This remaps idFocus into the filtered photo list by matching names. If no photo has
          // that name, idFocus keeps the unfiltered index. With duplicate names, the first match
          // wins.
          for (LockAppMediaObj media : detailResult.mPhotos) {
            if (media.name.equals(focusName)) {
              idFocus = detailResult.mPhotos.indexOf(media);
              break;
            }
          }
          // The presenter must hold the same focus index that displayPhotos receives, so later
          // actions target the photo that is shown.
          detailResult.mIdCurFocus = idFocus;
          ((AppPhotoDetailMvpView) detailResult.mvpView).displayPhotos(detailResult.mPhotos, idFocus);
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Listeners are cleared on destroy so late toolbar or adapter callbacks no longer reach this
    // activity.
    appToolbar.mListener = null;
    // Any running helper task is cancelled before the view is detached, so results do not arrive
    // at a destroyed screen.
    mPhotoDetailPresenter.mPhotoDetailHelper.cancelTaskApp();
    mPhotoDetailPresenter.detachView();
  }

  @Override
  public void onBackPressed() {
    // Result 2323 means a photo was unlocked or removed, and mBackIntent carries its URI under
    // "REMOVE_MEDIA_URI". Any other value goes back with no data: 2322 after a refresh, or 0 if
    // nothing changed.
    if (mReturnActivityOnResult == 2323) {
      setResult(2323, mBackIntent);
    } else {
      setResult(mReturnActivityOnResult);
    }
    super.onBackPressed();
  }

  @Override
  public void onClickImgLeft() {
    onBackPressed();
  }

  @Override
  public void onClickImgRight() {
  }

  /**
   * Flips the presenter's full-screen flag and pushes the new value to the view.
   */
  public void toggleFullScreen() {
    mPhotoDetailPresenter.mIsShowPhotoFullScreen = !mPhotoDetailPresenter.mIsShowPhotoFullScreen;
    showPhotoFullScreen(mPhotoDetailPresenter.mIsShowPhotoFullScreen);
  }

  @Override
  public void displayPhotos(Vector<LockAppMediaObj> photos, int idFocus) {
    if (mPhotos == null) {
      mPhotos = new Vector<>();
    }
    mPhotos.clear();
    mPhotos.addAll(photos);
    // idFocus must be a valid index into photos. An empty list or an out-of-range index throws
    // here.
    currentPhoto = mPhotos.get(idFocus);
    mAdapter.notifyDataSetChanged();
    pagerPhotos.setCurrentItem(idFocus);
    appToolbar.showTextTitle(currentPhoto.name);
  }

  @Override
  public void refreshPhotos(Vector<LockAppMediaObj> photos, int idFocus) {
    Timber.d("idFocuse show: " + idFocus);
    mPhotos.clear();
    mPhotos.addAll(photos);
    currentPhoto = mPhotos.get(idFocus);
    mAdapter.refreshAllPhotos();
    pagerPhotos.setCurrentItem(idFocus);
    appToolbar.showTextTitle(currentPhoto.name);
    // A refresh is reported to the caller unless a later unlock or remove raises the code to 2323.
    mReturnActivityOnResult = 2322;
  }

  @Override
  public void emptyPhoto() {
    // The list became empty, so the activity closes right away with RESULT_OK instead of showing
    // an empty pager.
    setResult(RESULT_OK);
    finish();
  }

  @OnClick({R.id.img_unlock, R.id.img_trash, R.id.img_share, R.id.img_more, R.id.btn_detail, R.id.btn_rotate_left, R.id.btn_rotate_right})
  public void onClick(final View view) {
    view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
    switch (view.getId()) {
      case R.id.img_unlock:
        if (!isViewMoreActionShowing()) {
          ((AppPhotoDetailMvpView) mPhotoDetailPresenter.mvpView).confirmUnlockCurrPhoto();
        }
        break;
      case R.id.img_trash:
        if (!isViewMoreActionShowing()) {
          ((AppPhotoDetailMvpView) mPhotoDetailPresenter.mvpView).confirmRemoveCurrPhoto();
        }
        break;
      case R.id.img_share:
        if (!isViewMoreActionShowing()) {
          ((AppPhotoDetailMvpView) mPhotoDetailPresenter.mvpView).shareCurrPhotoViaOtherApps();
        }
        break;
      case R.id.img_more:
        ((AppPhotoDetailMvpView) mPhotoDetailPresenter.mvpView).loadMoreActions();
        break;
      case R.id.btn_detail:
        ((AppPhotoDetailMvpView) mPhotoDetailPresenter.mvpView).loadDetailInfoPhoto(currentPhoto);
        break;
      case R.id.btn_rotate_left:
        viewMoreActions.setVisibility(View.GONE);
        // Rotation runs only when the recorded file size is positive. A size of zero or less shows
        // a "not available" toast.
        if (currentPhoto.size > 0) {
          mPhotoDetailHelper.rotatePhotoImgLeft(currentPhoto);
        } else {
          showToastResource(R.string.feature_not_avaiable);
        }
        break;
      case R.id.btn_rotate_right:
        viewMoreActions.setVisibility(View.GONE);
        if (currentPhoto.size > 0) {
          mPhotoDetailHelper.rotatePhotoImgRight(currentPhoto);
        } else {
          showToastResource(R.string.feature_not_avaiable);
        }
        break;
    }
  }

  /**
   * This has a side effect. When the panel is open, it closes the panel and returns true, so the
   * first tap on unlock, trash or share only dismisses the panel.
   */
  public final boolean isViewMoreActionShowing() {
    if (viewMoreActions.getVisibility() != View.VISIBLE) {
      return false;
    } else {
      viewMoreActions.setVisibility(View.GONE);
      MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
      return true;
    }
  }

  @Override
  public void loadMoreActions() {
    if (viewMoreActions.getVisibility() == View.VISIBLE) {
      viewMoreActions.setVisibility(View.GONE);
      MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
    } else {
      viewMoreActions.setVisibility(View.VISIBLE);
      MyAnimationUtils.showToTop(this, viewMoreActions);
    }
  }

  @Override
  public void loadDetailInfoPhoto(LockAppMediaObj detailMedia) {
    viewMoreActions.setVisibility(View.GONE);
    // Only one dialog is tracked at a time, so any one still showing is dismissed before it is
    // replaced.
    if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
      mConfirmActionDialog.dismiss();
      mConfirmActionDialog = null;
    }
    StringBuilder propertiesStr = new StringBuilder("").append("\n\t")
        .append(getString(R.string.info_photo_detail_1));

    String themeInfo = getString(R.string.info_photo_detail_2);

    mConfirmActionDialog = new AlertDialog.Builder(this)
        .setTitle(detailMedia.name)
        .setMessage(TextHideUtils.format(propertiesStr.toString(),
            MyAppLockDataFileManager.readableFileSize(detailMedia.size),
            "\n\n" + themeInfo,
            PatternLockUtils.formatDate(detailMedia.lastModifyDated)))
        .setPositiveButton(R.string.ok, (dialog, whichButton) -> dialog.cancel())
        .show();
  }

  @Override
  public void shareCurrPhotoViaOtherApps() {
    // This ignores rapid repeat taps so only one chooser opens.
    if (!ViewHideUtils.isFastDoubleClick()) {
      Uri uriShare = PatternLockUtils.getUriFromPath(getContext(), currentPhoto.uri);
      Intent intentShare = new Intent(Intent.ACTION_SEND);
      intentShare.putExtra(Intent.EXTRA_STREAM, uriShare);
      intentShare.setType("image/*");
      // NO_HISTORY keeps the launched share target out of the back stack.
      intentShare.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      startActivity(Intent.createChooser(intentShare, getString(R.string.title_share)));
    }
  }

  @Override
  public void unlockPhotoSuccess(LockAppMediaObj lockApp) {
    mBackIntent = new Intent();
    mBackIntent.putExtra("REMOVE_MEDIA_URI", lockApp.uri);
    mReturnActivityOnResult = 2323;
  }

  @Override
  public void removePhotoSuccess(LockAppMediaObj lockApp) {
    mBackIntent = new Intent();
    mBackIntent.putExtra("REMOVE_MEDIA_URI", lockApp.uri);
    mReturnActivityOnResult = 2323;
  }

  @Override
  public void confirmUnlockCurrPhoto() {
    // A dialog still showing is closed first, so mConfirmActionDialog always refers to the visible
    // dialog.
    if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
      mConfirmActionDialog.dismiss();
      mConfirmActionDialog = null;
    }

    mConfirmActionDialog = new AlertDialog.Builder(this)
        .setTitle(getString(R.string.title_move_out))
        .setMessage(getString(R.string.msg_confirm_move_out))
        .setPositiveButton(R.string.yes, (dialog, whichButton) -> {
          dialog.cancel();
          // Unlocking is queued as background work for the single current photo. The result
          // arrives later through unlockPhotoSuccess.
          ArrayList<LockAppMediaObj> unlockList = new ArrayList<>();
          unlockList.add(currentPhoto);
          LockToastUtils.show(R.string.msg_start_move_media);
          // The helper's context is passed to the work queue, not the dialog's.
          UnlockMediaService.enqueueWork(mPhotoDetailPresenter.mPhotoDetailHelper.mContext, unlockList);
        })
        .setNegativeButton(R.string.no, PhotoDetailDialog.INSTANCE)
        .setCancelable(false)
        .show();
  }

  @Override
  public void confirmRemoveCurrPhoto() {
    if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
      mConfirmActionDialog.dismiss();
      mConfirmActionDialog = null;
    }

    mConfirmActionDialog = new AlertDialog.Builder(this)
        .setTitle(getString(R.string.title_delete))
        .setMessage(getString(R.string.msg_confirm_delete_photo_action))
        .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            // The photo captured at confirm time is removed. Success is reported through
            // removePhotoSuccess.
            mPhotoDetailPresenter.removeCurrPhoto(currentPhoto);
          }
        })
        .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
          }
        })
        .setCancelable(false)
        .show();
  }

  @Override
  public void showPhotoFullScreen(boolean isShow) {
    if (isShow) {
      // Entering full screen also hides the more-actions panel. Leaving it restores only the tabs
      // and toolbar, so the panel stays closed.
      ViewHideUtils.setVisibility(View.GONE, viewMoreActions, bottomTabs, appToolbar.toolbar);
    } else {
      ViewHideUtils.setVisibility(View.VISIBLE, bottomTabs, appToolbar.toolbar);
    }
  }
}
