/*
 * A single shared, stateless dialog click listener that cancels the dialog for whichever button
 * index arrives.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo;

import android.content.DialogInterface;

public final class PhotoDetailDialog implements DialogInterface.OnClickListener {
  public static final PhotoDetailDialog INSTANCE = new PhotoDetailDialog();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.cancel();
  }
}
