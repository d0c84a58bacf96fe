/*
 * Rotates an image file on disk by the angle given to the constructor, showing a loading dialog
 * from onPreExecute until onPostExecute. doInBackground first adds the angle to the image's EXIF
 * orientation and saves only that tag. If that save throws IOException, it instead decodes the
 * pixels, rotates them, writes a new copy through MediaStore and renames that copy over the
 * original path. onPostExecute then asks the media scanner to re-read the path and notifies the
 * optional listener.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.io.File;
import java.io.IOException;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

public class AppRotateImageTaskLocks extends AsyncTask<LockAppMediaObj, LockAppMediaObj, String> {

    /**
     * Used on both threads: for the dialog on the UI thread and for resources and the content
     * resolver in the fallback.
     */
    public Context mContext;
    /**
     * Signed angle added to the current orientation; only multiples of 90 map to an EXIF
     * orientation value.
     */
    public float mDegrees;
    /**
     * Stays null until the fallback path needs it, then is taken from mContext.
     */
    public ContentResolver contentResolver;

    public interface RotateImageListener {
        void rotateAllSuccess();
    }

    /**
     * Optional and set directly on the field; it is read only in onPostExecute, so it must be
     * assigned before the task finishes.
     */
    public RotateImageListener mListener;

    public AppRotateImageTaskLocks(Context ctx, float degree) {
        this.mContext = ctx;
        this.mDegrees = degree;
    }

    /**
     * Opens the shared progress dialog that onPostExecute closes.
     */
    public void onPreExecute() {
        super.onPreExecute();
        AppLockUtils.showProgress(mContext, mContext.getString(R.string.msg_loading));
    }

    /**
     * Only params[0] is used, and its uri must be a plain file path, because ExifInterface,
     * BitmapFactory and File all read it as one. The same path is returned on every branch.
     */
    @Override
    public String doInBackground(LockAppMediaObj... params) {
        LockAppMediaObj rotateObj = params[0];
        String path = rotateObj.uri;
        Timber.d("rotateImage: %s", path);
        boolean isRotateSuccess = false;
        try {
            ExifInterface exif = new ExifInterface(path);
            String curDegreeStr = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

            int orientation = ExifInterface.ORIENTATION_NORMAL;
            int degrees = 0;

            // The tag holds an EXIF orientation code rather than degrees, so the parsed code is
            // turned into 90, 180 or 270. Any other code counts as 0.
            try {
                degrees = Integer.parseInt(curDegreeStr);
                switch (degrees) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    default:
                        degrees = 0;
                }
            } catch (Exception ex) {
                // missing or unparsable orientation counts as 0 degrees
                degrees = 0;
            }

            // Example: the tag says ROTATE_90 and mDegrees is 90, so 180 is stored in rotation and
            // ROTATE_180 is written. With no tag and -90, Java's % gives -90, which both
            // adjustments turn into 270.
            int newDegrees = (int) (degrees + mDegrees);
            newDegrees = newDegrees % 360;
            rotateObj.rotation = newDegrees > 0 ? newDegrees : newDegrees + 360;
            // Sends the object with its new rotation to onProgressUpdate, before the tag is saved.
            publishProgress(rotateObj);

            // Brings negative sums into 0..359 so the switch can match them. An angle that is not
            // a multiple of 90 matches no case and leaves ORIENTATION_NORMAL.
            newDegrees = newDegrees % 360;
            newDegrees = newDegrees < 0 ? newDegrees + 360 : newDegrees;
            switch (newDegrees) {
                case 0:
                    orientation = ExifInterface.ORIENTATION_NORMAL;
                    break;
                case 90:
                    orientation = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case 180:
                    orientation = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case 270:
                    orientation = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
            }

            Timber.d("curDegreeStr: newDegrees: " + curDegreeStr + "|" + newDegrees + "|" + rotateObj.rotation);
            // Only the orientation tag changes; the pixel data is left as it was.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation + "");
            exif.saveAttributes();
            Timber.d("Orientation: udate: " + exif.getAttribute(ExifInterface.TAG_ORIENTATION));
            isRotateSuccess = true;
        } catch (IOException e) {
            Timber.d("rotateImage: ERROR: " + e.getMessage());
            e.printStackTrace();
        }

        Timber.d("rotateImage: " + isRotateSuccess);
        // The fallback runs only when the EXIF save threw IOException. It rotates by mDegrees
        // alone and ignores the old tag.
        if (!isRotateSuccess) {
            final String selectedImagePath = path;
            Timber.d("rotateImage2: " + selectedImagePath);
            if (contentResolver == null)
                contentResolver = mContext.getContentResolver();
            Matrix mat = new Matrix();
            Timber.d("rotate: " + mDegrees);
            mat.postRotate(mDegrees);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            // Decodes the full-size image into memory. If decoding fails, the file is returned
            // unchanged.
            Bitmap original = BitmapFactory.decodeFile(selectedImagePath, opts);
            if (original == null)
                return path;
            // insertImage stores a rotated copy and returns a content URI. Empty strings are
            // passed as the title and description.
            String savedURL = MediaStore.Images.Media.insertImage(contentResolver, Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), mat, true), "", "");
            Timber.d("rotate savedURL: %s", savedURL);
            Cursor cursor = null;
            try {
                // Asks the provider for the copy's DATA column to get its file path, so the copy
                // can be moved onto the original.
                Uri selectedImage = Uri.parse(savedURL);
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                cursor = mContext.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                savedURL = cursor.getString(columnIndex);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            Timber.d("rotate savedURL 2: " + savedURL);
            // Renaming the inserted copy over the original path puts the rotated pixels at the
            // path the caller already holds.
            File sourceFile = new File(savedURL);
            File destFile = new File(path);
            sourceFile.renameTo(destFile);
        }
        return path;
    }

    @Override
    public void onProgressUpdate(LockAppMediaObj... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Closes the dialog from onPreExecute, triggers a media rescan and calls the listener, in that
     * order.
     */
    @Override
    public void onPostExecute(String path) {
        super.onPostExecute(path);
        AppLockUtils.dismissProgress();
        File file = new File(path);
        Intent intent;
        // From API 19 only the single file is scanned. Older versions send a media-mounted
        // broadcast for the whole external storage root.
        if (Build.VERSION.SDK_INT >= 19) {
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            intent.setData(contentUri);
            mContext.sendBroadcast(intent);
        } else {
            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
            intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            mContext.sendBroadcast(intent);
        }

        if (mListener != null)
            mListener.rotateAllSuccess();
    }
}
