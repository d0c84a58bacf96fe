/*
 * Stateless handler for a dialog's button that cancels the dialog, reused through the single
 * shared INSTANCE.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select;

import android.content.DialogInterface;

public final class GalleryDialogClick implements DialogInterface.OnClickListener {
  public static final GalleryDialogClick INSTANCE = new GalleryDialogClick();
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
