/*
 * Drives the video controls of the detail screen: play and pause, fifteen-second rewind and
 * forward, previous and next video, and a seek bar kept in step with playback. Each click arrives
 * through onClick, which animates the button and then calls one private action. Seeks, starts and
 * pauses go to the activity's own videoView, while position and duration are read from mVideoView.
 * Previous and next change the presenter's focus index and ask its view to redisplay the list. The
 * constructor sets neither mListener nor mVideoView, so both must be assigned before any click or
 * tick runs.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.presenter.DetailVideoPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.view.LockDetailVideoMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

public class MyMediaControllerView {

    @BindView(R.id.btn_pause)
    public ImageView btnPause;
    @BindView(R.id.time_progress)
    public SeekBar mProgress;

    /**
     * Always cast to MyDetailVideoActivity; rewind and forward cast and use it without checking,
     * so it must be set before those buttons are pressed.
     */
    public ItfMediaControllerListener mListener;
    public Context mContext;
    public VideoView mVideoView;
    /**
     * Starts true, so the first press of the pause button pauses; play() flips it and picks the
     * icon from it.
     */
    public boolean isVideoPlaying = true;
    public boolean isUserTouchSeekBar;
    /**
     * Last known position in milliseconds; it is refreshed from mVideoView only while that video
     * plays, so rewind and forward on a paused video shift this stored value from where it was
     * last read.
     */
    public int mCurrentPosition;
    // keeps the progress bar in step with the video position
    public Runnable onEverySecond = new Runnable() {
        @Override
        public void run() {

            if (mProgress != null) {
                // The bar's progress is the playback position in milliseconds, the same unit the
                // seek listener uses for its remaining-time check.
                mProgress.setProgress(mVideoView.getCurrentPosition());
            }
            // Reposts itself after 10 ms, so once started it keeps ticking until its callback is
            // removed from the bar.
            mProgress.postDelayed(onEverySecond, 10);

        }
    };

    public MyMediaControllerView(Context context, View mediaControllerView) {
        this.mContext = context;
        // Fills btnPause and mProgress and attaches the five click handlers from the given layout,
        // which must contain all of those ids.
        ButterKnife.bind(this, mediaControllerView);
    }

    @OnClick({
            R.id.btn_ffwd,
            R.id.btn_next_video,
            R.id.btn_pause,
            R.id.btn_prev_video,
            R.id.btn_rew,

    })
    public void onClick(View view) {
        // The click animation plays before the action for every handled button.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.btn_ffwd:
                forward();
                break;

            case R.id.btn_next_video:
                next();
                break;

            case R.id.btn_pause:
                play();
                break;

            case R.id.btn_prev_video:
                previous();

                break;
            case R.id.btn_rew:
                rewind();

                break;
        }
    }

    private void rewind() {
        final int millisecond = 15 * 1000;
        if (mVideoView.isPlaying()) {
            mCurrentPosition = mVideoView.getCurrentPosition();
        }
        // Example: at 10000 ms, 10000 - 15000 gives -5000, which the clamp below turns into 0.
        mCurrentPosition -= millisecond;
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        // seek the playing video
        MyDetailVideoActivity activity = (MyDetailVideoActivity) mListener;
        // Seeks only while the activity's video is playing; otherwise only the stored position
        // moves.
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.videoView.seekTo(mCurrentPosition);
        }
    }

    private void previous() {
        if (mListener != null) {
            DetailVideoPresenterApp presenter = ((MyDetailVideoActivity) mListener).mVideoDetailPresenter;
            // Stops at the first video; the list is redisplayed even when the index did not
            // change.
            if (presenter.mIdCurFocus > 0) {
                presenter.mIdCurFocus--;
            }
            ((LockDetailVideoMvpView) presenter.mvpView).displayVideos(presenter.mVideos, presenter.mIdCurFocus);
        }
    }

    private void play() {
        isVideoPlaying = !isVideoPlaying;

        // Captured on every toggle so rewind and forward start from the point where playback was
        // paused.
        mCurrentPosition = mVideoView.getCurrentPosition();
        if (isVideoPlaying) {
            btnPause.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pause_white));
        } else {
            btnPause.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_play_white));
        }

        if (mListener != null) {
            MyDetailVideoActivity activity = (MyDetailVideoActivity) mListener;
            if (activity.videoView != null) {
                if (isVideoPlaying) {
                    activity.videoView.start();
                } else {
                    activity.videoView.pause();
                }
            }
        }
    }

    private void next() {
        if (mListener != null) {
            DetailVideoPresenterApp presenter = ((MyDetailVideoActivity) mListener).mVideoDetailPresenter;
            // Example: with three videos, index 1 becomes 2 and index 2 stays 2.
            if (presenter.mIdCurFocus < presenter.mVideos.size() - 1) {
                presenter.mIdCurFocus++;
            }
            ((LockDetailVideoMvpView) presenter.mvpView).displayVideos(presenter.mVideos, presenter.mIdCurFocus);
        }
    }

    private void forward() {

        final int millisecond = 15 * 1000; // 15 second
        if (mVideoView.isPlaying()) {
            mCurrentPosition = mVideoView.getCurrentPosition();
        }
        mCurrentPosition += millisecond;

        Timber.d("getDuration: " + mVideoView.getDuration());
        // Example: at 50000 ms in a 60000 ms video, 65000 is clamped to 60000.
        if (mCurrentPosition > mVideoView.getDuration()) {
            mCurrentPosition = mVideoView.getDuration();
        }
        // seek the playing video
        MyDetailVideoActivity activity = (MyDetailVideoActivity) mListener;
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.videoView.seekTo(mCurrentPosition);
        }
    }

    // implemented by MyDetailVideoActivity
    public interface ItfMediaControllerListener {
    }

}
