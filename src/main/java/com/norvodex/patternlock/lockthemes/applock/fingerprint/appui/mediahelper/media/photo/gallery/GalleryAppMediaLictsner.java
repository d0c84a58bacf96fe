/*
 * Stateless dialog button handler that simply cancels the dialog, shared through a single
 * INSTANCE.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery;

import android.content.DialogInterface;

public final class GalleryAppMediaLictsner implements DialogInterface.OnClickListener {
  public static final GalleryAppMediaLictsner INSTANCE = new GalleryAppMediaLictsner();
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
