/*
 * Groups static view and intent helpers. They cover the keyboard, click debouncing, Glide image
 * loading, opening a media file in an outside app, the usage-access settings flow, replacing
 * dialog fragments, and bulk visibility changes. Two pieces of static state are shared by all
 * callers: lastClickTime for isFastDoubleClick and isPreKeyBoardShow for every
 * ViewHideKeyboardLayoutListener. The keyboard listener compares the visible window frame with the
 * root view height on each layout pass. It hides its group as soon as the keyboard appears and
 * shows the group again 250 ms after the keyboard goes away.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockGuideEnableUsageAccessService;

import java.io.File;

import norvodex.patternlock.lockthemes.applock.R;

public class ViewHideUtils {
    /**
     * Last keyboard state seen by ViewHideKeyboardLayoutListener; static, so all such listeners
     * share it.
     */
    public static boolean isPreKeyBoardShow;

    /**
     * The view is needed only for its window token, so any attached view in the window will do.
     * Turning focusable off clears the view's focus. Turning focusable-in-touch-mode back on lets
     * the next touch focus it again.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.setFocusable(false);
        view.setFocusableInTouchMode(true);
    }
    public static long lastClickTime = 0;

    /**
     * Uses one shared timestamp for all callers. With lastClickTime at 1000, a call at 1300 gives
     * 300 and returns true without updating. A call at 1600 gives 600, returns false and stores
     * 1600, so the window is measured from the last accepted click. A gap of exactly 0 also counts
     * as accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Loads nothing when the context, the path or the target view is missing.
     */
    public static void loadPhoto(Context pContext, String pPathImage, ImageView pImageView) {
        if (pContext != null && !TextHideUtils.isEmpty(pPathImage) && pImageView != null) {
            Glide.with(pContext).load(pPathImage).into(pImageView);
        }
    }

    /**
     * Performs the same Glide load as loadPhoto, with no extra options.
     */
    public static void loadPhotoFitXyNoCache(Context pContext, String pPathImage, ImageView pImageView) {
        if (pContext != null && !TextHideUtils.isEmpty(pPathImage) && pImageView != null) {
            Glide.with(pContext).load(pPathImage).into(pImageView);
        }

    }
    /**
     * Looks up the MediaStore row whose DATA column equals the path, newest first. If a row is
     * found, it builds a content Uri from that row's _ID. If none is found, it inserts a new row
     * holding only the path and returns the Uri from insert.
     */
    public static Uri getUriFromFile(String filePath, Context context) {
        ContentResolver cr = context.getContentResolver();
        Uri pictureUri = MediaStore.Files.getContentUri("external");


        Cursor cursor = cr.query(pictureUri, new String[]{MediaStore.Files.FileColumns._ID}, MediaStore.Images.Media.DATA + " = ?", new String[]{filePath}, MediaStore.Files.FileColumns.DATE_ADDED + " desc");
        cursor.moveToFirst();
        if (cursor.isAfterLast()) {
            cursor.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return cr.insert(pictureUri, values);
        } else {
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
            Uri uri = MediaStore.Files.getContentUri("external").buildUpon().appendPath(Integer.toString(imageId)).build();

            cursor.close();
            return uri;
        }
    }

    public static void openWithMediaFile(Context pContext, LockAppMediaObj pMediaObj) {
        int SDK_VERSION = Build.VERSION.SDK_INT;
        String filePath = new File(pMediaObj.uri).getAbsolutePath();

        Uri path = null;
        if (filePath != null && !filePath.isEmpty()) {
            try {
                if (SDK_VERSION < 24) {
                    path = Uri.fromFile(new File(filePath));
                } else {
                    path = getUriFromFile(filePath, pContext);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String type = null;

        Intent newIntent = new Intent();

        if (path != null) {
            // NEW_TASK lets pContext be an application or service context and not only an
            // activity.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (pMediaObj.isVideo()) {
                newIntent.setAction(Intent.ACTION_VIEW);
                type = "video/*";
            } else if (pMediaObj.isPhoto()) {
                newIntent.setAction(Intent.ACTION_VIEW);
                type = "image/*";
            }

            newIntent.setDataAndType(path, type);
            try {
                // A chooser is shown even when only one app can handle the file. If no activity
                // can be started, a "feature not available" toast is shown instead.
                pContext.startActivity(Intent.createChooser(newIntent, pContext.getString(R.string.lbl_choose_app)));
            } catch (Exception ex) {
                LockToastUtils.show(R.string.feature_not_avaiable);
            }

        }
    }

    /**
     * Does nothing for a null activity. The Handler uses the calling thread's Looper, so this must
     * be called from a thread that has one, such as the main thread.
     */
    public static void startUsageAccessSettings(final Activity activity) {
        if (activity != null) {
            // The guide service starts 200 ms after the settings screen is launched below. On API
            // 26 and above it is started as a foreground service.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Context context = activity;
                    try {
                        Intent intent2 = new Intent(context, LockGuideEnableUsageAccessService.class);
                        if (android.os.Build.VERSION.SDK_INT >= 26) {
                            ContextCompat.startForegroundService(context, intent2);
                        } else {
                            context.startService(intent2);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 200);
            try {
                Intent intent1 = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // Falls back to the general settings screen when no activity answers the
                // usage-access action.
                if (intent1.resolveActivity(activity.getPackageManager()) == null) {
                    intent1 = new Intent(Settings.ACTION_SETTINGS);
                }
                activity.startActivity(intent1);
            } catch (Exception ex) {
                AppLockUtils.showToast(activity, activity.getString(R.string.please_try_again));
            }
        }
    }

    /**
     * Removes any fragment already shown under the same tag in the same transaction, so the new
     * dialog replaces it instead of stacking. Back-stacking the transaction lets back undo the
     * show, and show commits the transaction.
     */
    public static void showDialogFragment(AppCompatActivity activity, DialogFragment fragment, String tag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment oldFrg = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (oldFrg != null) {
            ft.remove(oldFrg);
        }
        ft.addToBackStack(null);
        fragment.show(ft, tag);
    }

    /**
     * Skips null entries, so optional views can be passed without checks.
     */
    public static void setVisibility(int pFlag, View... pViews) {
        for (View view : pViews) {
            if (view != null) {
                view.setVisibility(pFlag);
            }
        }
    }

    public static class ViewHideKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public final View view; // view content

        /**
         * Các thành phần sẽ ẩn hiện khi keyboard show.
         */
        public final ViewGroup viewGroup;

        /**
         * @param view      view content.
         * @param viewGroup thành phần cần ẩn sẽ ẩn khi keyboard hiện.
         */
        public ViewHideKeyboardLayoutListener(View view, ViewGroup viewGroup) {
            this.view = view;
            this.viewGroup = viewGroup;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);

            // Worked case: a root height of 2000 with a visible frame from 0 to 1200 gives a
            // keypadHeight of 800. That is above 2000/3 = 666, so the keyboard counts as shown.
            int screenHeight = view.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - (r.bottom - r.top);
            boolean isKeyBoardShow = keypadHeight > screenHeight / 3;
            // Acts only when the state changes, so repeated layout passes with the keyboard in the
            // same state do nothing.
            if (isKeyBoardShow != ViewHideUtils.isPreKeyBoardShow) {
                if (isKeyBoardShow) {
                    if (viewGroup != null) {
                        viewGroup.setVisibility(View.GONE);
                    }
                } else {
                    // Showing the group 250 ms later lets the keyboard finish closing before the
                    // group takes its space back.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (viewGroup != null) {
                                viewGroup.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 250);
                }
                // Written to the shared static field, so several listeners alive at once read and
                // update the same state.
                ViewHideUtils.isPreKeyBoardShow = isKeyBoardShow;
            }
        }
    }
}
