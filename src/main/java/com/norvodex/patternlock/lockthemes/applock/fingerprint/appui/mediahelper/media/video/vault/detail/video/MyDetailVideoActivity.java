/*
 * Builds a video-only playlist from a serialized album, plays one entry at a time and lets the
 * user act on it. onCreate links the activity to DetailVideoPresenterApp and DetailVideoHelper,
 * and the activity supplies the view side of LockDetailVideoMvpView: displayVideos, emptyVideo and
 * the two success hooks. The presenter holds the list, the focus index and the full-screen flag.
 * Bar visibility follows mIsShowVideoFullScreen, which every caller sets before calling
 * showVideoFullScreen, and a single delayed runnable on mHandler. Removals are recorded in
 * mBackIntent, which is handed back both on back and when the list runs empty.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyMediaControllerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyMediaControllerViewSeekListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.model.DetailVideoDeleteListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.model.DetailVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.presenter.DetailVideoPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.view.LockDetailVideoMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Plays the vault videos of an album (extras "video_album" and "indexFocus") in a VideoView driven
 * by MyMediaControllerView; the current video can be moved out of the vault, deleted, shared or
 * described. The bars hide a few seconds after the last touch, and a tap on the video brings them
 * back.
 */
public class MyDetailVideoActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener,
        LockDetailVideoMvpView, MyMediaControllerView.ItfMediaControllerListener, View.OnClickListener {

    /**
     * Delay in milliseconds before the bars hide, so 3000 gives three seconds after the last
     * showTimerHideMediaController call.
     */
    public static final long TIME_HIDE_MEDIA_CONTROLLER = 3000;

    public View viewRoot;
    public VideoView videoView;
    public View mediaControllerLayout;
    public View viewBottomTabs;

    public AppViewToolBar mToolbar;
    public MyMediaControllerView mMediaController;
    public DetailVideoPresenterApp mVideoDetailPresenter;
    public DetailVideoHelper mVideoDetailHelper;
    public AlertDialog mConfirmActionDialog;
    /**
     * The screen's copy of the playlist, refilled from the presenter's vector on every
     * displayVideos call; currentVideo is always taken from it.
     */
    public Vector<LockAppMediaObj> mVideos = new Vector<>();
    public LockAppMediaObj currentVideo;
    /**
     * Handed back on every result so the caller always gets an intent; it carries the uri of a
     * video that was moved out or deleted under "REMOVE_MEDIA_URI".
     */
    public Intent mBackIntent = new Intent();

    /**
     * Created along with the activity on the main thread, so the hide runnable runs on the UI
     * thread and may touch views.
     */
    public Handler mHandler = new Handler();
    /**
     * Sets the flag first so that the next tap on the video, which toggles it, brings the bars
     * back instead of hiding them again.
     */
    public Runnable mHideMediaControllerRunnable = new Runnable() {
        @Override
        public void run() {
            mVideoDetailPresenter.mIsShowVideoFullScreen = true;
            showVideoFullScreen(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_video);

        // The presenter gets unlock events from here on; detachView in onDestroy unregisters it.
        mVideoDetailPresenter = new DetailVideoPresenterApp();
        mVideoDetailPresenter.attachView(this);
        EventBus.getDefault().register(mVideoDetailPresenter);
        // The helper and the presenter point at each other: the helper reports results into the
        // presenter through mVideoDetailResult, which onDestroy clears.
        mVideoDetailHelper = new DetailVideoHelper(this);
        mVideoDetailPresenter.mDetailVideoHelper = mVideoDetailHelper;
        mVideoDetailHelper.mVideoDetailResult = mVideoDetailPresenter;

        viewRoot = findViewById(R.id.view_root);
        videoView = findViewById(R.id.video_view);
        mediaControllerLayout = findViewById(R.id.media_controller_layout);
        viewBottomTabs = findViewById(R.id.bottom_tabs);
        findViewById(R.id.img_unlock).setOnClickListener(this);
        findViewById(R.id.img_trash).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        findViewById(R.id.img_detail).setOnClickListener(this);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        // The right toolbar icon is hidden because onClickImgRight does nothing on this screen.
        mToolbar.imgRight.setVisibility(View.INVISIBLE);

        mMediaController = new MyMediaControllerView(this, mediaControllerLayout);
        mMediaController.mListener = this;
        mMediaController.mVideoView = videoView;
        // Seek bar drags go through MyMediaControllerViewSeekListener, which is given the
        // controller rather than the activity.
        mMediaController.mProgress.setOnSeekBarChangeListener(new MyMediaControllerViewSeekListener(mMediaController));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration is in milliseconds, so progress values share the scale of
                // getCurrentPosition.
                mMediaController.mProgress.setMax(videoView.getDuration());
                // Removing before posting keeps a single onEverySecond chain alive when a new
                // video is prepared while the old chain is still queued.
                mMediaController.mProgress.removeCallbacks(mMediaController.onEverySecond);
                mMediaController.mProgress.post(mMediaController.onEverySecond);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end the controls stay up with the play icon, ready to start again.
                mMediaController.isVideoPlaying = false;
                mMediaController.btnPause.setImageDrawable(ContextCompat.getDrawable(MyDetailVideoActivity.this, R.drawable.ic_play_white));
                cancelTimerHideMediaController();
                mVideoDetailPresenter.mIsShowVideoFullScreen = false;
                showVideoFullScreen(false);
            }
        });
        // Only ACTION_DOWN toggles, so one tap flips the bars once; returning true consumes the
        // whole gesture, so none of its events reach the VideoView's own handling.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mVideoDetailPresenter.mIsShowVideoFullScreen = !mVideoDetailPresenter.mIsShowVideoFullScreen;
                    showVideoFullScreen(mVideoDetailPresenter.mIsShowVideoFullScreen);
                    // The countdown restarts only when the bars have just been shown; hiding them
                    // needs no timer.
                    if (!mVideoDetailPresenter.mIsShowVideoFullScreen) {
                        showTimerHideMediaController();
                    }
                }
                return true;
            }
        });

        Intent intent = getIntent();
        AppLockMediaAlbum album = (AppLockMediaAlbum) intent.getSerializableExtra("video_album");
        // With no album extra the list stays empty and nothing plays.
        if (album != null) {
            // The index must lie inside the album's full media list, since get is called with it
            // directly.
            int idFocus = intent.getIntExtra("indexFocus", 0);
            // The index points into the whole album; only its videos are played, so the focus is
            // looked up again in that list.
            LockAppMediaObj focusVideo = album.getMediaList().get(idFocus);
            mVideoDetailPresenter.mVideos = new Vector<>();
            for (LockAppMediaObj media : album.getMediaList()) {
                if (media.isVideo()) {
                    mVideoDetailPresenter.mVideos.add(media);
                }
            }
            // Example: for the album [photo, video A, photo, video B], indexFocus 3 gives the list
            // [A, B] and focus 1. indexFocus 0 points at a photo, so indexOf returns -1, max turns
            // that into 0, and A plays.
            mVideoDetailPresenter.mIdCurFocus = Math.max(0, mVideoDetailPresenter.mVideos.indexOf(focusVideo));
            displayVideos(mVideoDetailPresenter.mVideos, mVideoDetailPresenter.mIdCurFocus);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing video is paused and has its position stored in the controller; a paused
        // or finished one is left as it is.
        if (videoView.isPlaying()) {
            mMediaController.mCurrentPosition = videoView.getCurrentPosition();
            videoView.pause();
            mMediaController.isVideoPlaying = false;
            mMediaController.btnPause.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_white));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hide timer and the every-second tick are removed before playback stops, so neither
        // runs against a stopped player or views that are going away.
        cancelTimerHideMediaController();
        mMediaController.mProgress.removeCallbacks(mMediaController.onEverySecond);
        videoView.stopPlayback();
        mToolbar.mListener = null;
        mMediaController.mListener = null;
        // A delete still running must not report to this screen once it is gone.
        mVideoDetailHelper.mVideoDetailResult = null;
        // The task field is cleared after cancel so the helper keeps no reference to it once the
        // screen is gone.
        if (mVideoDetailHelper.mDeleteFileTask != null) {
            mVideoDetailHelper.mDeleteFileTask.cancel(true);
            mVideoDetailHelper.mDeleteFileTask = null;
        }
        mVideoDetailPresenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, yet mBackIntent still carries REMOVE_MEDIA_URI if a
        // video was moved out or deleted, so the extra, not the result code, tells whether
        // something was removed.
        setResult(RESULT_CANCELED, mBackIntent);
        super.onBackPressed();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    @Override
    public void onClick(View view) {
        // The click animation plays on every button before its action runs.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.img_unlock:
                confirmUnlockCurrVideo();
                break;
            case R.id.img_trash:
                confirmRemoveCurrVideo();
                break;
            case R.id.img_share:
                shareCurrVideoViaOtherApps();
                break;
            case R.id.img_detail:
                // Details are shown for currentVideo, the entry that displayVideos picked last.
                loadDetailInfoVideo(currentVideo);
                break;
            default:
                break;
        }
    }

    /**
     * Stops the pending auto-hide, so the bars stay up.
     */
    public void cancelTimerHideMediaController() {
        mHandler.removeCallbacks(mHideMediaControllerRunnable);
    }

    /**
     * Restarts the auto-hide countdown.
     */
    public void showTimerHideMediaController() {
        mHandler.removeCallbacks(mHideMediaControllerRunnable);
        mHandler.postDelayed(mHideMediaControllerRunnable, TIME_HIDE_MEDIA_CONTROLLER);
    }

    public final void dismissConfirmActionDialog() {
        // Only a dialog still on screen is dismissed and forgotten; every dialog builder calls
        // this first, so at most one confirm or info dialog is open.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
    }

    @Override
    public void emptyVideo() {
        // Nothing is left to play.
        setResult(RESULT_OK, mBackIntent);
        // The result code here is RESULT_OK, while back gives RESULT_CANCELED; both hand over
        // mBackIntent.
        finish();
    }

    /**
     * Shows and plays the video at mIdCurFocus from its start.
     */
    @Override
    public void displayVideos(Vector<LockAppMediaObj> vector, int mIdCurFocus) {
        // mVideos is cleared and refilled rather than replaced, so it holds a copy of the passed
        // vector; the index must be valid for it or get throws.
        mVideos.clear();
        mVideos.addAll(vector);
        currentVideo = mVideos.get(mIdCurFocus);
        mToolbar.showTextTitle(currentVideo.name);

        // Each video shown starts from zero with the pause icon, because playback begins at once
        // below.
        mMediaController.mCurrentPosition = 0;
        mMediaController.mProgress.setProgress(0);
        mMediaController.isVideoPlaying = true;
        mMediaController.btnPause.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_white));
        videoView.setVideoPath(currentVideo.uri);
        videoView.start();

        // A new video brings the bars up and starts the auto-hide countdown, just as a tap does.
        mVideoDetailPresenter.mIsShowVideoFullScreen = false;
        showVideoFullScreen(false);
        showTimerHideMediaController();
    }

    @Override
    public void shareCurrVideoViaOtherApps() {
        // A second tap in quick succession is ignored, so only one chooser opens.
        if (!ViewHideUtils.isFastDoubleClick()) {
            Uri uriShare = ViewHideUtils.getUriFromFile(currentVideo.uri, getContext());
            Intent intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.putExtra(Intent.EXTRA_STREAM, uriShare);
            intentShare.setType("video/*");
            // The flag travels to the target picked in the chooser, so its screen is not kept in
            // history once the user leaves it.
            intentShare.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(Intent.createChooser(intentShare, getString(R.string.title_share)));
        }
    }

    @Override
    public void confirmUnlockCurrVideo() {
        // Any open dialog is closed first; setCancelable(false) below means only yes or no closes
        // this one.
        dismissConfirmActionDialog();
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_out))
                .setMessage(getString(R.string.msg_confirm_move_out))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The move runs in the service; its unlock event reaches the presenter,
                        // which drops the video and shows the next one.
                        ArrayList<LockAppMediaObj> unlockList = new ArrayList<>();
                        // currentVideo is read when yes is tapped, so the video moved is the one
                        // on screen at that moment.
                        unlockList.add(currentVideo);
                        LockToastUtils.show(R.string.msg_start_move_media);
                        UnlockMediaService.enqueueWork(mVideoDetailHelper.mContext, unlockList);
                    }
                })
                .setNegativeButton(R.string.no, DetailVideoDialog.INSTANCE)
                .setCancelable(false)
                .show();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void confirmRemoveCurrVideo() {
        dismissConfirmActionDialog();
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_delete))
                .setMessage(getString(R.string.msg_confirm_delete_photo_action))
                .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The video taken at confirm time is deleted; DetailVideoDeleteListener
                        // then reports it and drops it from the list.
                        videoView.stopPlayback();
                        ArrayList<LockAppMediaObj> deleteList = new ArrayList<>();
                        deleteList.add(currentVideo);
                        // The task is stored on the helper before it starts so that onDestroy can
                        // cancel it.
                        mVideoDetailHelper.mDeleteFileTask = new LockAppDeleteMediaFilesTask(mVideoDetailHelper.mContext,
                                new DetailVideoDeleteListener(mVideoDetailHelper, currentVideo));
                        mVideoDetailHelper.mDeleteFileTask.execute(deleteList);
                    }
                })
                .setNegativeButton(getString(R.string.action_cancel), DetailVideoVaultDialog.INSTANCE)
                .setCancelable(false)
                .show();
    }

    @Override
    public void loadDetailInfoVideo(LockAppMediaObj videoObj) {
        // Uses the same dialog slot as the confirm dialogs, so it replaces any of them.
        dismissConfirmActionDialog();
        // The message format takes three values: the size made readable by
        // MyAppLockDataFileManager, the second info string after a blank line, and lastModifyDated
        // read as milliseconds since the epoch and shown in the default locale's date-time style.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(videoObj.name)
                .setMessage(getString(R.string.info_photo_detail_1,
                        MyAppLockDataFileManager.readableFileSize(videoObj.size),
                        "\n\n" + getString(R.string.info_photo_detail_2),
                        DateFormat.getDateTimeInstance().format(new Date(videoObj.lastModifyDated))))
                .setPositiveButton(R.string.ok, DetailVideoDialog.INSTANCE)
                .show();
    }

    @Override
    public void showVideoFullScreen(boolean isFullScreen) {
        // Only visibility changes here; callers set mIsShowVideoFullScreen themselves so the flag
        // and the bars stay in step, and GONE takes the bars out of the layout, not just out of
        // sight.
        if (isFullScreen) {
            ViewHideUtils.setVisibility(View.GONE, viewBottomTabs, mediaControllerLayout, mToolbar.toolbar);
        } else {
            ViewHideUtils.setVisibility(View.VISIBLE, viewBottomTabs, mediaControllerLayout, mToolbar.toolbar);
        }
    }

    @Override
    public void unlockVideoSuccess(LockAppMediaObj photo) {
        // Each call overwrites the same extra, so after two removals only the second uri is handed
        // back.
        mBackIntent.putExtra("REMOVE_MEDIA_URI", photo.uri);
    }

    @Override
    public void removeVideoSuccess(LockAppMediaObj deleteAudioObj) {
        // Shares its key with unlockVideoSuccess, so whichever of the two ran last decides the uri
        // the caller receives.
        mBackIntent.putExtra("REMOVE_MEDIA_URI", deleteAudioObj.uri);
    }
}
