/*
 * Mostly static helpers with no state of their own; the state they touch lives elsewhere: Paper
 * book keys for the auto-lock time-out and per-app unlock times, the "ApplockPreferences"
 * SharedPreferences file, and the theme and module preferences. Helpers that take no Context reach
 * the app through AppBaseApplication.mInstance, so they only work once that instance is set. The
 * gallery list is built by querying photos first and then passing the same vector to the video
 * query, so one folder yields one album. The vault list walks the vault folder, parses each file
 * through getMediaObjByFile and groups the results by original folder.
 */
package com.andrognito.patternlockview.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.PatternLockView;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.MyInavderSaveSingle;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyPriorityPackageApps;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import io.paperdb.Paper;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

/**
 * The app's shared static helpers (despite the package, this is not part of the pattern view
 * library): setup and unlock state, dialogs and toasts, installed-app lookups, the gallery and
 * vault media lists, and the dots-to-string form of a drawn pattern.
 */
public class PatternLockUtils {

    /**
     * Launcher entry used while no disguise alias has been chosen in ChangeAppIcon.
     */
    private static final String DEFAULT_LAUNCHER_ACTIVITY = StartupMyActivityLock.class.getName();

    /**
     * Type tags stored in LockAppMediaObj.fileType for media store items, and the same strings
     * getMediaObjByFile compares with a vault file's type folder name.
     */
    private static final String TYPE_PHOTO = ".photo";
    private static final String TYPE_VIDEO = ".video";

    // ---------------------------------------------------------------------------------------
    // Pattern

    /**
     * Each dot becomes its id, row * 3 + column (0 to 8), and the ids are joined in drawing order;
     * for example the top row drawn left to right gives "012".
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        // A null pattern and an empty one both give an empty string, so callers cannot tell them
        // apart by the result.
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            // Relies on a 3 by 3 grid, where every id is one digit and the string length equals
            // the dot count; for example the diagonal (0,0), (1,1), (2,2) gives 0, 4, 8 and so
            // "048". With more columns, ids would run past one digit and could collide.
            builder.append(dot.getRow() * 3 + dot.getColumn());
        }
        return builder.toString();
    }

    // ---------------------------------------------------------------------------------------
    // App state

    /**
     * Setup stores this flag when the user finishes it (AppsSetupActivityApp).
     */
    public static boolean isAppSetupFinished() {
        return ApplicationLockModules.getInstant().dataManager.mPrefs.prefs.getBoolean("IS_APP_SETUP_FINISHED", false);
    }

    /**
     * True while this app's own unlock still holds: it was unlocked (KEY_APP_IS_UNLOCKED) and, for
     * a timed auto-lock, the app was left less than the time-out ago. With the screen-off option
     * (-1) the unlock holds until the screen comes on, which clears the flag. With the default
     * "immediate" (0) it never holds.
     */
    public static boolean isAppLockHasJustBeenUnlocked() {
        Context context = AppBaseApplication.mInstance;
        // The flag alone decides the false case; without it no time-out check is made.
        if (!PreferencesThemeHelperLock.getInstance(context).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false)) {
            return false;
        }
        // The time-out is in milliseconds and reads as 0 when it was never stored.
        int timeOut = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
        if (timeOut == -1) {
            return true;
        }
        long lastTimeUsed = Paper.book().read("KEY_LAST_TIME_USED_APP", 0L);
        // Example: a time-out of 30000 and a last use 12000 ms ago gives 12000 < 30000, so the
        // unlock still holds; with a time-out of 0 the difference is never below 0, so the result
        // is false. A missing last-use time reads as 0, so the difference is the whole clock value
        // and any normal positive time-out has long passed.
        return System.currentTimeMillis() - lastTimeUsed < timeOut;
    }

    /**
     * Stamps now as the package's last unlock time, read by the lock service against the
     * auto-lock time-out.
     */
    public static synchronized void saveLastTimeUnlockedApp(String packageName) {
        // Null or empty names are ignored, so no entry is ever written under an empty key.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // The whole map is read, changed and written back; the method is synchronized on the class
        // so two callers here cannot both read the old map and drop each other's entry. A missing
        // map starts empty.
        HashMap<String, Long> lastTimes = Paper.book().read("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", new HashMap<String, Long>());
        lastTimes.put(packageName, System.currentTimeMillis());
        Paper.book().write("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", lastTimes);
    }

    public static boolean isEnableUseFingerPrint(Context context) {
        // Both must hold: the device reports a fingerprint ready for use and the user has turned
        // the option on; the second is not asked when the first fails.
        return MyThemeAndroidUtils.myFingerPrintStatus(context) == MyFingerPrintStatus.READY_FOR_USE
                && MyThemeModules.getInstance().isEnableUseFingerPrint(context);
    }

    /**
     * Integer settings of the vault screens, in the "ApplockPreferences" file they read.
     */
    public static void saveIntegerToUserDefaults(Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // getBackBitmap call right after already sees the new value.
        context.getSharedPreferences("ApplockPreferences", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * The background colour stored under key in "ApplockPreferences"; 0 when none is stored.
     */
    public static int getBackBitmap(Context context, String key) {
        return context.getSharedPreferences("ApplockPreferences", Context.MODE_PRIVATE).getInt(key, 0);
    }

    // ---------------------------------------------------------------------------------------
    // Lists

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    // ---------------------------------------------------------------------------------------
    // Dialogs, toasts, screens

    public static void showToast(Context context, @StringRes int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static AlertDialog.Builder getConfirmDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog showConfirmDialog(Context context, @StringRes int messageId,
                                                DialogInterface.OnClickListener okListener) {
        return showConfirmDialog(context, messageId, okListener, null);
    }

    /**
     * A null cancel listener just closes the dialog.
     */
    public static AlertDialog showConfirmDialog(Context context, @StringRes int messageId,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        // show() builds and shows the dialog at once, so context must be one that can show a
        // window, such as an Activity; the returned dialog is already visible.
        return getConfirmDialog(context)
                .setTitle(R.string.title_notice)
                .setMessage(messageId)
                .setPositiveButton(R.string.action_ok, okListener)
                .setNegativeButton(R.string.action_cancel, cancelListener)
                .show();
    }

    /**
     * Starts from the application context, so the intent gets FLAG_ACTIVITY_NEW_TASK. An intent
     * nothing handles is reported with a toast.
     */
    public static void startActivity(Intent intent) {
        Context context = AppBaseApplication.mInstance;
        // The flag is added to the caller's own intent object; it is needed because the
        // application context has no task to start into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception, such as no activity matching the intent, ends here; the caller gets
            // no result, only the toast.
            Timber.d("startActivity error: " + e.getMessage());
            showToast(context, R.string.feature_not_avaiable);
        }
    }

    /**
     * The system security screen, where fingerprints are enrolled.
     */
    public static void openSecuritySettings(Context context) {
        try {
            // No NEW_TASK flag is added here, unlike startActivity, so the start depends on the
            // context passed in; any failure shows the same toast.
            context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        } catch (Exception e) {
            Timber.d("openSecuritySettings error: " + e.getMessage());
            showToast(context, R.string.feature_not_avaiable);
        }
    }

    /**
     * Shows or hides the launcher entry: the disguise alias chosen in ChangeAppIcon, or the default
     * launcher activity when none was chosen.
     */
    public static void setAppIconVisibility(Context context, boolean visible) {
        // The key holds a class name within this package; an empty or missing value falls back to
        // the default launcher activity.
        String launcherActivity = new MySharedPrefHelper(context).getString("defaultact");
        if (TextUtils.isEmpty(launcherActivity)) {
            launcherActivity = DEFAULT_LAUNCHER_ACTIVITY;
        }
        // DONT_KILL_APP keeps the process running while the component state changes; launchers
        // list only enabled launcher components, so disabling it removes the icon.
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context.getPackageName(), launcherActivity),
                visible ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    // ---------------------------------------------------------------------------------------
    // Device and installed apps

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // From API 26 on, getRunningServices returns only the caller's own services, which is all
        // this check needs.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            // Both class and package must match, so a service with the same class name in another
            // app is not counted.
            if (serviceClass.getName().equals(service.service.getClassName())
                    && context.getPackageName().equals(service.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnectInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // This only reports that the active network is connected, not that any server can be
        // reached.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks for no extra data; the call matters only for whether it throws.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Package of the activity that handles the intent by default; when the user has not chosen a
     * default (the system chooser would answer), the first handler. Null when nothing handles it.
     */
    public static String getDefaultPackage(Intent intent) {
        Context context = AppBaseApplication.mInstance;
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        // When several handlers match and none is the default, resolveActivity returns the system
        // chooser, whose package is "android", which is why that package is rejected here.
        ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null && info.activityInfo != null && !"android".equals(info.activityInfo.packageName)) {
            return info.activityInfo.packageName;
        }
        List<ResolveInfo> handlers = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Example: two browsers and no default; the first step gives "android", so the first entry
        // of the handler list is returned. With no handler at all, both steps fail and the result
        // is null.
        if (handlers != null && !handlers.isEmpty() && handlers.get(0).activityInfo != null) {
            return handlers.get(0).activityInfo.packageName;
        }
        return null;
    }

    /**
     * The phone app is the default dialer; it is listed once, through getAppPhoneInfo.
     */
    public static boolean isPhoneApp(String packageName) {
        return packageName != null && packageName.equals(MyPriorityPackageApps.call);
    }

    /**
     * The list entry of the phone app, ranked among the sensitive apps. Throws
     * IllegalStateException when the device has no phone app.
     */
    public static AppEntity getAppPhoneInfo(PackageManager packageManager) {
        String phonePackage = MyPriorityPackageApps.call;
        if (phonePackage == null) {
            throw new IllegalStateException("No phone app on this device");
        }
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(phonePackage, 0);
            AppEntity app = new AppEntity();
            app.packageName = phonePackage;
            app.name = packageManager.getApplicationLabel(info).toString();
            app.icon = packageManager.getApplicationIcon(info);
            // appType is 2 when the app carries FLAG_SYSTEM, else 1.
            app.appType = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 2 : 1;
            app.priority = 1;
            return app;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Phone app not found: " + phonePackage, e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Files and media store

    public static boolean checkAccessStoragePermission(Context context) {
        // Both read and write must be granted; a null context gives false rather than a crash.
        return context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the media scanner to index the file, so the gallery shows it (or drops it when it is
     * gone).
     */
    @SuppressWarnings("deprecation")
    public static void sendBroadCastRefreshGallery(File file) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy with no checks for the whole process, replacing any policy set
        // before; the broadcast below carries a file Uri.
        StrictMode.setVmPolicy(builder.build());
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(file));
        AppBaseApplication.mInstance.sendBroadcast(scanFileIntent);
    }

    public static void addToMediaStore(Context context, String path) {
        // Null mime types let the scanner go by the file extension, and the null callback means
        // the caller is not told when scanning ends; the call returns at once.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * A file Uri below API 24; from 24 on, where file Uris may not leave the app, the file's media
     * store Uri.
     */
    public static Uri getUriFromPath(Context context, String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(new File(path));
        }
        return ViewHideUtils.getUriFromFile(path, context);
    }

    public static String formatDate(long timeMillis) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; the result is
        // day/month/year then 24-hour time in the device's default locale and time zone.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Copies the photos into the public Pictures folder on an IO thread and reports on the main
     * thread: true once all are copied, false when a copy fails.
     */
    public static void copyPhotosToGallery(Vector<LockAppMediaObj> photos, Consumer<Boolean> onDone) {
        // The Single runs on an IO thread; onDone is called once on the main thread, with the
        // success value or, on error, with false.
        Single.create(new MyInavderSaveSingle(photos))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // The success value is cast to Boolean, so the Single must emit a Boolean.
                        onDone.accept((Boolean) result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.d("copyPhotosToGallery error: " + throwable.getMessage());
                        // An error is logged and reported as false, so the caller sees a failed
                        // copy and a thrown error the same way.
                        onDone.accept(false);
                    }
                });
    }

    // ---------------------------------------------------------------------------------------
    // Gallery albums (media store)

    public static Vector<AppLockMediaAlbum> getAlbumAndPhotosByContentResolver(Context context) {
        // Starts from a fresh list, so the photo albums are the base that
        // getAlbumAndVideoByContentResolver can merge into.
        return addMediaStoreAlbums(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, TYPE_PHOTO, new Vector<AppLockMediaAlbum>());
    }

    /**
     * Videos are added to the given albums (a folder holding photos and videos becomes one album),
     * or to a new list when albums is null.
     */
    public static Vector<AppLockMediaAlbum> getAlbumAndVideoByContentResolver(Context context, Vector<AppLockMediaAlbum> albums) {
        // The given vector is changed in place and returned, so the caller's own list gains the
        // video albums.
        return addMediaStoreAlbums(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, TYPE_VIDEO,
                albums != null ? albums : new Vector<AppLockMediaAlbum>());
    }

    /**
     * Groups the media store rows by folder (bucket), newest first; the newest item is the cover.
     */
    @SuppressWarnings("deprecation")
    private static Vector<AppLockMediaAlbum> addMediaStoreAlbums(Context context, Uri contentUri, String fileType, Vector<AppLockMediaAlbum> albums) {
        // Columns are read by position below: 0 id, 1 path, 2 display name, 3 size, 4 date
        // modified, 5 bucket id, 6 bucket name; this order must stay in step with those reads.
        String[] projection = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, projection, null, null,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                // With no cursor, the list comes back as it was passed in, unchanged.
                return albums;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a file path are skipped, since the path is both the item's uri and
                // the source of its folder.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                LockAppMediaObj mediaObj = new LockAppMediaObj();
                mediaObj.mediaId = cursor.getInt(0);
                mediaObj.uri = path;
                mediaObj.name = cursor.isNull(2) ? file.getName() : cursor.getString(2);
                mediaObj.size = cursor.getLong(3);
                // The media store keeps seconds; the app works in milliseconds.
                mediaObj.lastModifyDated = cursor.getLong(4) * 1000L;
                mediaObj.fileType = fileType;
                mediaObj.originalFolderInGalleryPath = file.getParent();
                String bucketName = cursor.getString(6);
                // Without a bucket name, the parent folder's name is used; a path with no parent
                // gives an empty name.
                mediaObj.albumName = bucketName != null ? bucketName : new File(file.getParent() == null ? "" : file.getParent()).getName();
                int bucketId = cursor.getInt(5);

                AppLockMediaAlbum album = null;
                // A linear search by bucket id, so a bucket already present from an earlier query
                // (photos before videos) gets the new item instead of a second album.
                for (AppLockMediaAlbum item : albums) {
                    if (item.albumId == bucketId) {
                        album = item;
                        break;
                    }
                }
                if (album == null) {
                    album = new AppLockMediaAlbum();
                    album.albumId = bucketId;
                    album.name = mediaObj.albumName;
                    // With the DESC sort, the first row seen for a bucket is the newest of this
                    // query, so it becomes the cover for now.
                    album.coverUri = mediaObj.uri;
                    albums.add(album);
                }
                album.addToAlbum(mediaObj);
            }
        } catch (Exception e) {
            // Any failure while reading stops the loop; the albums built so far are kept and
            // returned.
            Timber.d("getAlbums error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Photos and videos of one folder may come from two queries, so the cover is set again
        // from the merged, newest-first list.
        for (AppLockMediaAlbum album : albums) {
            // Albums that hold no items keep the cover they already had.
            if (!album.getMediaList().isEmpty()) {
                album.coverUri = album.getMediaList().get(0).uri;
            }
        }
        return albums;
    }

    // ---------------------------------------------------------------------------------------
    // Private vault

    /**
     * All files below folder (any depth) whose path contains subPath, for example "/.vault/" or
     * "/dont_remove/.intruder/". Files whose names start with a dot (such as the extension mapping
     * file or .nomedia) are left out unless includeHiddenFiles is set.
     */
    public static List<File> getAllFileMediaInVault(File folder, String subPath, boolean includeHiddenFiles) {
        List<File> result = new ArrayList<>();
        collectFiles(folder, subPath, includeHiddenFiles, result);
        return result;
    }

    private static void collectFiles(File folder, String subPath, boolean includeHiddenFiles, List<File> result) {
        // listFiles gives null for a plain file, a missing folder or one that cannot be read; each
        // of these adds nothing.
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Folders are always walked, even those whose names start with a dot such as .vault;
            // the hidden-name rule applies to files only.
            if (child.isDirectory()) {
                collectFiles(child, subPath, includeHiddenFiles, result);
            } else if ((includeHiddenFiles || !child.getName().startsWith("."))
                    && (TextUtils.isEmpty(subPath) || (child.getPath() + File.separator).contains(subPath))) {
                // An empty subPath takes every file; otherwise the path with a separator appended
                // must contain subPath. The order follows listFiles, which is not sorted.
                result.add(child);
            }
        }
    }

    /**
     * Builds the media object of a file of the given type ".photo" or ".video".
     * <p>
     * A plain file (isVaultFile false, e.g. an intruder selfie) keeps its own name, and its folder
     * is its album. A vault file is laid out by LockMediaService as
     * {@code .../<Base64 of the original folder>/<type>/<time><prefix><type>_<name>}, where the
     * newer layout (under the Base64 "dont_remove" folder) also Base64-encodes the type folder and
     * the file name and drops the extension (kept in the mapping file). The original folder, the
     * name and the time it entered the vault are read back from that. Returns null for a missing
     * file, a vault file of another type, or a name that does not follow the layout.
     */
    public static LockAppMediaObj getMediaObjByFile(File file, String fileType, boolean isVaultFile) {
        if (file == null || !file.isFile()) {
            return null;
        }
        LockAppMediaObj mediaObj = new LockAppMediaObj();
        // The id is the path's hash, so it stays the same for one path, but two different paths
        // may share an id.
        mediaObj.mediaId = file.getAbsolutePath().hashCode();
        mediaObj.uri = file.getAbsolutePath();
        mediaObj.fileType = fileType;
        mediaObj.size = file.length();
        mediaObj.lastModifyDated = file.lastModified();
        // Both times start as the file's modified time; for a vault file, timeMoveVault is
        // replaced below when the name begins with a number.
        mediaObj.timeMoveVault = file.lastModified();

        if (!isVaultFile) {
            mediaObj.name = file.getName();
            File parent = file.getParentFile();
            mediaObj.originalFolderInGalleryPath = parent == null ? null : parent.getAbsolutePath();
            mediaObj.albumName = parent == null ? "" : parent.getName();
            return mediaObj;
        }

        File typeFolder = file.getParentFile();
        // The layout needs two folder levels above the file; a file too near the root returns
        // null.
        File originalFolder = typeFolder == null ? null : typeFolder.getParentFile();
        if (originalFolder == null) {
            return null;
        }
        try {
            // The check for that folder name in the path decides the layout; only that layout
            // decodes the type folder and the file name.
            boolean isEncodedLayout = file.getAbsolutePath().contains("/ZG9udF9yZW1vdmU=/");
            String typeName = isEncodedLayout ? TextHideUtils.decodeBase64ToString(typeFolder.getName()) : typeFolder.getName();
            // A type mismatch returns null, which is how callers pick photos or videos out of the
            // same vault walk.
            if (!fileType.equals(typeName)) {
                return null;
            }
            String fileName = isEncodedLayout ? TextHideUtils.decodeBase64ToString(file.getName()) : file.getName();
            String prefix = MyAppLockDataFileManager.getMyPrefixTypeFile(fileType, false);
            // The prefix from MyAppLockDataFileManager is tried first, then the fallback form
            // built from the type; for ".photo" the fallback is "_ACMEDEV.photo_".
            int prefixIndex = fileName.indexOf(prefix);
            if (prefixIndex < 0) {
                prefix = "_ACMEDEV" + fileType + "_";
                prefixIndex = fileName.indexOf(prefix);
            }
            if (prefixIndex < 0) {
                return null;
            }
            try {
                // Example: a decoded name of "12345", then the prefix, then "cat.jpg" gives
                // timeMoveVault 12345 and name "cat.jpg"; if the part before the prefix is not a
                // number, the file's modified time stays.
                mediaObj.timeMoveVault = Long.parseLong(fileName.substring(0, prefixIndex));
            } catch (NumberFormatException ignored) {
            }
            mediaObj.name = fileName.substring(prefixIndex + prefix.length());
            // The original folder name is decoded in both layouts, and its last path part becomes
            // the album name.
            mediaObj.originalFolderInGalleryPath = TextHideUtils.decodeBase64ToString(originalFolder.getName());
            mediaObj.albumName = new File(mediaObj.originalFolderInGalleryPath).getName();
            return mediaObj;
        } catch (IllegalArgumentException e) {
            // Any IllegalArgumentException from the steps above, such as a name that does not
            // decode, makes the file count as not a vault name.
            Timber.d("getMediaObjByFile: not a vault name: " + file.getName());
            return null;
        }
    }

    /**
     * The vault's files of one type (".photo" or ".video"), grouped into albums by their original
     * folder, both vault layouts together.
     */
    public static Vector<AppLockMediaAlbum> getMediaAlbumsInPrivateVault(String fileType) {
        LinkedHashMap<String, AppLockMediaAlbum> albumsByFolder = new LinkedHashMap<>();
        File vaultRoot = new File(MyAppLockDataFileManager.pathPrivateVaultFolder());
        // Hidden files are left out, and only paths below a /.vault/ folder are read.
        for (File file : getAllFileMediaInVault(vaultRoot, "/.vault/", false)) {
            // Files of the other type return null here and are skipped.
            LockAppMediaObj mediaObj = getMediaObjByFile(file, fileType, true);
            if (mediaObj == null) {
                continue;
            }
            // Keyed by original folder path; LinkedHashMap keeps the albums in the order their
            // first file was met.
            AppLockMediaAlbum album = albumsByFolder.get(mediaObj.originalFolderInGalleryPath);
            if (album == null) {
                album = new AppLockMediaAlbum();
                // The id is the folder path's hash, so the same folder gets the same id on every
                // call.
                album.albumId = mediaObj.originalFolderInGalleryPath.hashCode();
                album.name = mediaObj.albumName;
                albumsByFolder.put(mediaObj.originalFolderInGalleryPath, album);
            }
            album.addToAlbum(mediaObj);
        }
        Vector<AppLockMediaAlbum> albums = new Vector<>(albumsByFolder.values());
        // The newest item of each album is its cover.
        for (AppLockMediaAlbum album : albums) {
            // Every album was created together with its first item, so get(0) always finds one.
            album.coverUri = album.getMediaList().get(0).uri;
        }
        return albums;
    }
}
