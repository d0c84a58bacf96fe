/*
 * Callback pair through which the presenter delivers an album's name and then the album itself, in
 * that order.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

public interface MyGetAlbumAndMoveToVaultResult {
    void getAlbumNameComplete(String albumName);

    void onSuccess(AppLockMediaAlbum photoAlbum);
}
