/*
 * Shows short toasts, one at a time, and holds two device helpers: one takes a single front-camera
 * picture and saves it as a JPEG, and one asks the user to grant the floating-window permission.
 * The static mToast and mDialog fields are shared by every caller. Each new toast or permission
 * dialog first cancels or dismisses the one stored there, so at most one of each is tracked. The
 * picture is taken on the calling thread. Decoding, rotating and writing the picture run on an
 * AsyncTask background thread after the camera has delivered the data.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.norvodex.lock.themes.utils.AppDebugLog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

import unnamed.Utils2;

public class LockToastUtils {

    /**
     * Last toast shown by either show overload. It is kept so the next call can cancel it and
     * rapid messages replace each other instead of queueing.
     */
    public static Toast mToast;

    // take time
    public static long timeTake;

    /**
     * Uses the application instance as the context, so it works from services and from code
     * without an activity. The +"" in the log turns a null message into the text "null" instead of
     * passing null to Timber.
     */
    public static void show(CharSequence msg) {
        cancelPreviousToast();
        mToast = Toast.makeText(AppBaseApplication.mInstance, msg, Toast.LENGTH_SHORT);
        mToast.show();
        Timber.d(msg+"");
    }

    public static void show(@StringRes int messageId) {
        cancelPreviousToast();
        mToast = Toast.makeText(AppBaseApplication.mInstance, messageId, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Does nothing before the first toast. Afterwards it cancels the stored toast but keeps the
     * reference, so cancelling an already-finished toast again is harmless.
     */
    public static void cancelPreviousToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Takes one picture into the given SurfaceView and saves it as a JPEG under the private vault
     * intruder folder. When pCamera is null, the first front-facing camera is opened. If opening
     * throws, no picture is taken.
     */
    @SuppressLint("ResourceType")
    public static void capture2(Context context, Camera pCamera, SurfaceView view) {
        Camera camera = pCamera;
        if (camera == null) {
            // Stays -1 when no camera reports CAMERA_FACING_FRONT; the loop stops at the first
            // front camera found.
            int frontCameraId = -1;
            try {
                int numberOfCameras = Camera.getNumberOfCameras();// check số camera
                for (int i = 0; i < numberOfCameras; i++) {// duyệt tìm camera trước
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        frontCameraId = i;
                        break;
                    }
                }
                camera = Camera.open(frontCameraId);
                AppDebugLog.logD("SelfieHelper checkDeviceCamera", "open");
            } catch (Exception e) {
                e.printStackTrace();
                AppDebugLog.logD("SelfieHelper checkDeviceCamera", "error");
                // Any failure while searching or opening ends with a null camera, which the check
                // below turns into an early return.
                camera = null;

            }
        }
        if (camera == null) {
            return;
        }
        // The preview must be attached and started before takePicture, because the camera delivers
        // a picture only from a running preview. The IOException caught below comes from
        // setPreviewDisplay.
        try {
            // gán surface và bắt đầu
            camera.setPreviewDisplay(view.getHolder());
            camera.startPreview();
            AppDebugLog.logD("SelfieHelper takePicture");
            // bắt đầu
            camera.takePicture(null, null, new Camera.PictureCallback() {

                @Override
                public void onPictureTaken(final byte[] pData, Camera camera) {
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE); // giấu đi
                    }
                    // Releases the camera here, including one passed in as pCamera, so callers
                    // must not use their camera after this method.
                    camera.release();
                    AsyncTask.execute(new Runnable() {

                        public void run() {
                            AppDebugLog.logD("SelfieHelper savePicture");
                            File file = new File(
                                    MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/Intruder selfie")); // path ảnh
                            // If the folder neither exists nor can be created, nothing is saved
                            // and no error is logged.
                            if (file.exists() || file.mkdirs()) {
                                // The file name is "Picture_" followed by a fourteen-digit
                                // year-month-day-hour-minute-second stamp and ".jpg".
                                String formattedDate = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
                                String s = Utils2
                                        .concatThreeStrings("Picture_", formattedDate, ".jpg"); // tên mới của ảnh
                                File f2 = new File(file.getPath() + File.separator + s);//   path ảnh là {dont remove}/.intruder/Intruder selfie/Picture_{date}.jpg
                                Bitmap decodeByteArray;
                                String pathString = f2.toString();
                                try {
                                    FileOutputStream fOut = new FileOutputStream(f2);
                                    decodeByteArray = BitmapFactory.decodeByteArray(pData, 0, pData.length);
                                    File compressFile = f2;
                                    String path = compressFile.toString();
                                    String go_file = "file://" + compressFile.toString();

                                    int srcWidth = decodeByteArray.getWidth();
                                    int srcHeight = decodeByteArray.getHeight();

                                    Matrix mtx = new Matrix();
                                    // Rotating by 270 degrees swaps width and height, so a 640x480
                                    // capture is saved as 480x640. The true argument asks
                                    // createBitmap to filter while it rotates.
                                    mtx.setRotate(270);
                                    Bitmap rotateBm = Bitmap.createBitmap(decodeByteArray, 0, 0, srcWidth, srcHeight, mtx, true);
                                    // Quality 100 is the highest JPEG quality. The stream is
                                    // flushed and closed before the gallery broadcast so the
                                    // scanner sees the complete file.
                                    rotateBm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                                    fOut.flush();
                                    fOut.close();
                                    PatternLockUtils.sendBroadCastRefreshGallery(f2);
                                    AppDebugLog.logD("SelfieHelper savePicture saved");
                                } catch (Exception e) {
                                    // Decode, rotate and write errors only produce a log entry.
                                    // The caller is never told whether a picture was saved.
                                    AppDebugLog.logD("SelfieHelper savePicture failed", e.getMessage());

                                }
                            }
                        }
                    });
                }
            });
        } catch (IOException e12) {
            AppDebugLog.logD("SelfieHelper capture", e12.getMessage());
            e12.printStackTrace();
        }
    }

    /**
     * The permission dialog currently on screen, or null. It is cleared both on re-entry and when
     * OK is pressed.
     */
    public static AlertDialog mDialog;

    /**
     * Returns at once when the permission is already granted. Otherwise it dismisses any earlier
     * dialog and shows a new one, but only on devices that FloatingPermissionCompat reports as
     * supported. Every exception is swallowed, so a failure here shows nothing.
     */
    public static void checkForEnableFloatWindowPermisions(Activity activity) {
        try {
            if (isFloatWindowPermisionsEnable(activity))
                return;
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            if (FloatingPermissionCompat.get().isSupported()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.enable_display_popup_window_title);
                builder.setMessage(R.string.please_enable_display_popup_window_2);
                builder.setPositiveButton(R.string.action_ok, new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        // Closes the dialog and clears the shared field before apply is called, so
                        // returning from the permission screen finds no stale dialog.
                        paramDialogInterface.cancel();
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        FloatingPermissionCompat compat = FloatingPermissionCompat.get();
                        if (compat.isSupported()) {
                            compat.apply(activity);
                        }
                    }
                });
                // The dialog cannot be dismissed with back or an outside tap, so the only way out
                // is OK, which leads to the permission screen.
                builder.setCancelable(false);
                mDialog = builder.show();
            }
        } catch (Exception e) {

        }
    }

    public static boolean isFloatWindowPermisionsEnable(Activity context) {
        return FloatingPermissionCompat.get().check(context);
    }

}
