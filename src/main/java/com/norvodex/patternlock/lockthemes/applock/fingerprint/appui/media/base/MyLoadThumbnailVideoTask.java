/*
 * Makes a small video thumbnail on a background thread and puts it into an ImageView, if that view
 * still exists when the task finishes.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class MyLoadThumbnailVideoTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * A weak reference lets the view be collected while the task is still running.
     */
    public WeakReference<ImageView> imageViewReference;

    public MyLoadThumbnailVideoTask(ImageView imageView) {
        imageViewReference = new WeakReference<ImageView>(imageView);
    }

    @Override
    public Bitmap doInBackground(String... params) {
        String videoPath = params[0];
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);

    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // A cancelled task shows nothing, and a null thumbnail leaves the view's current image in
        // place.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null) {
            ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

}
