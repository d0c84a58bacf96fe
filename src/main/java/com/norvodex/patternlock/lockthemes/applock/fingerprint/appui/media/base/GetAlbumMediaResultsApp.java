/*
 * Callback pair for album loading: one method receives a non-empty album list, the other reports
 * an empty result.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.Vector;

public interface GetAlbumMediaResultsApp {
    void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> vector);

    void emptyAlbumMedia();
}
