/*
 * Connects the seek bar to playback and to the auto-hiding of the controls. Touching the bar sets
 * a flag on the controller and stops the hide timer. The first progress change after that seeks.
 * Releasing the bar seeks to its final position and restarts the timer.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.SeekBar;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

public class MyMediaControllerViewSeekListener implements
        SeekBar.OnSeekBarChangeListener {

    public final MyMediaControllerView controller;

    public MyMediaControllerViewSeekListener(
            MyMediaControllerView mediaControllerView) {
        controller = mediaControllerView;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        // Only the first change after a touch seeks; the flag is cleared at once, so later drag
        // steps just move the bar until onStopTrackingTouch.
        if (controller.isUserTouchSeekBar) {
            controller.mVideoView.seekTo(progress);
            controller.isUserTouchSeekBar = false;
        }
        final int remainingMs = controller.mProgress.getMax() - progress;
        // This also runs for changes set by the ticker, so near the end the controls stay shown.
        // Example: max 60000 and progress 59800 leave 200 ms, which is under 300.
        if (remainingMs < 300) {
            if (controller.mListener != null) {
                MyDetailVideoActivity activity = (MyDetailVideoActivity) controller.mListener;
                activity.cancelTimerHideMediaController();
                ViewHideUtils.setVisibility(View.VISIBLE, activity.viewBottomTabs,
                        activity.mediaControllerLayout, activity.mToolbar.toolbar);
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        controller.isUserTouchSeekBar = true;
        // show control when seeking
        if (controller.mListener != null) {
            MyDetailVideoActivity activity = (MyDetailVideoActivity) controller.mListener;
            activity.cancelTimerHideMediaController();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {

        controller.mVideoView.seekTo(bar.getProgress());
        if (controller.mListener != null) {
            MyDetailVideoActivity activity = (MyDetailVideoActivity) controller.mListener;
            // Restarts the countdown that hides the controls once the user lets go.
            activity.showTimerHideMediaController();
        }
    }
}
