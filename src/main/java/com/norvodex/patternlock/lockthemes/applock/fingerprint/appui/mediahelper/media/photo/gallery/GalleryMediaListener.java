/*
 * RxJava error consumer that logs the message of the Throwable it receives; the argument is cast
 * first, so it must be a Throwable.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public final class GalleryMediaListener implements Consumer {
  public static final GalleryMediaListener INSTANCE = new GalleryMediaListener();
  @Override
  public final void accept(Object throwable) {
    DebugLog.loge(((Throwable) throwable).getMessage());
  }
}
