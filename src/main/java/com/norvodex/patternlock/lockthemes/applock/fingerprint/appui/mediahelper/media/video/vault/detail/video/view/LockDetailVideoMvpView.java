/*
 * Callbacks that the single-video detail screen implements for its presenter and the delete
 * listener: redraw, empty state, share, unlock and remove confirmations, info, full screen and
 * success notices.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

public interface LockDetailVideoMvpView extends AppBaseMvpView {

    void emptyVideo();

    /**
     * The presenter calls this with its live vector, and only while that vector still holds
     * videos.
     */
    void displayVideos(Vector<LockAppMediaObj> vector, int mIdCurFocus);

    void shareCurrVideoViaOtherApps();

    void confirmUnlockCurrVideo();

    void confirmRemoveCurrVideo();

    void loadDetailInfoVideo(LockAppMediaObj videoObj);

    void showVideoFullScreen(boolean isFullScreen);

    void unlockVideoSuccess(LockAppMediaObj photo);

    void removeVideoSuccess(LockAppMediaObj deleteAudioObj);
}
