package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.LockMyDetailPhotoActivity;

/**
 * Full-screen photo viewer over the photos of the album passed in "photo_album", opened at
 * "indexFocus": the vault's photo viewer (swipe, zoom, share, details, rotate, move out, delete),
 * bound through MyAppDetailPhotoActivity_ViewBinding, which names the same views. Unlock and
 * delete results are reported back to the caller as in LockMyDetailPhotoActivity.
 */
public class MyAppDetailPhotoActivity extends LockMyDetailPhotoActivity {
}
