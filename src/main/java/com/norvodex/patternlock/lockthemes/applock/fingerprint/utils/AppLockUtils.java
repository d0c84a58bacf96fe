/*
 * Static helpers used across the app lock. Two pieces of shared state live here.
 * sNewAppInstalledReceiver is added to or removed from the application context by
 * checkAndRegisterReceiverNewAppInstalled to match the ask-to-lock setting, and its broadcasts
 * lead to showDialogAskLockNewApp. sProgressDialog is kept to one dialog at a time by showProgress
 * and dismissProgress. Changes to the locked apps go through MyDataManager, reached either by
 * getInstance or through ApplicationLockModules. The file helpers turn IO failures into an empty
 * string or false instead of throwing.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriPermission;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.InstallREceiverListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.NewAppInstallListener;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

/**
 * App-wide helpers: locale context, the new-app-installed prompt, locking the settings app,
 * uninstall prevention flag, small file IO, the shared progress dialog and toasts, and list checks.
 */
public class AppLockUtils {

    /**
     * lockSettingsApp and isSettingsAppLocked both compare against this exact package name.
     */
    private static final String SETTINGS_PACKAGE = "com.android.settings";

    /**
     * Used for both reading and writing, so text saved by saveTextToFile reads back unchanged in
     * readTextInFile.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The one progress dialog shown by showProgress; dismissProgress closes it.
     */
    private static ProgressDialog sProgressDialog;

    /**
     * Registered on the application context while asking to lock new apps is on.
     */
    private static BroadcastReceiver sNewAppInstalledReceiver;

    // ---------------------------------------------------------------------------------------
    // Locale

    /**
     * The app has no language setting of its own, so the context is given the device's current
     * default locale; a context already in that locale is returned as it is.
     */
    public static Context setLocale(Context context) {
        Locale locale = Locale.getDefault();
        Configuration current = context.getResources().getConfiguration();
        // Compares with the configuration's primary locale. When they already match, no new
        // context is built.
        if (locale.equals(current.locale)) {
            return context;
        }
        // Copies the current configuration so that only the locale changes and every other setting
        // is kept.
        Configuration config = new Configuration(current);
        config.setLocale(locale);
        // Returns a new context and leaves the passed one unchanged, so callers must read
        // resources from the returned context.
        return context.createConfigurationContext(config);
    }

    // ---------------------------------------------------------------------------------------
    // New app installed

    /**
     * Listens for installed packages while "ask to lock new apps" is on, and stops listening when
     * it is off. Safe to call again after the setting changes.
     */
    public static synchronized void checkAndRegisterReceiverNewAppInstalled(Context context) {
        // Registering and unregistering both use the application context, which the unregister
        // call needs. The receiver also outlives the activity that made the call.
        Context appContext = context.getApplicationContext();
        boolean isAsk = MyDataManager.getInstance(appContext).isAskLockingNewApp();
        // The null checks make repeated calls harmless: a receiver that is already registered is
        // not added again, and an absent one is not removed.
        if (isAsk && sNewAppInstalledReceiver == null) {
            sNewAppInstalledReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    // An update of an installed app is not a new app.
                    if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        return;
                    }
                    // For a package Uri, the scheme-specific part is the bare package name:
                    // package:com.example.app gives com.example.app.
                    showDialogAskLockNewApp(ctx.getApplicationContext(), intent.getData().getSchemeSpecificPart());
                }
            };
            // ACTION_PACKAGE_ADDED broadcasts carry a package: Uri, and a filter with no data
            // scheme would not match them.
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            appContext.registerReceiver(sNewAppInstalledReceiver, filter);
        } else if (!isAsk && sNewAppInstalledReceiver != null) {
            try {
                // Unregistering fails if the receiver is already gone. The field is cleared either
                // way, so a later call can register again.
                appContext.unregisterReceiver(sNewAppInstalledReceiver);
            } catch (Exception e) {
                Timber.d("unregister new app receiver: " + e.getMessage());
            }
            sNewAppInstalledReceiver = null;
        }
    }

    /**
     * Registers a receiver that only this app and the system can reach: with the not-exported flag
     * from API 33, before that behind the app's own signature permission.
     */
    public static void registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Only senders that hold this permission can reach the receiver. The name is the
            // package name plus a fixed suffix, e.g.
            // com.example.app.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION. The null handler runs
            // onReceive on the main thread.
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Asks, over other apps, whether to lock the app just installed; "Lock" adds it to the locked
     * apps. Not shown before setup is finished, while app lock is off, or without the permission
     * to draw over other apps.
     */
    public static void showDialogAskLockNewApp(Context context, String packageName) {
        MyDataManager dataManager = MyDataManager.getInstance(context);
        // Besides the cases in the method comment, this app's own package and a package that is
        // already locked are skipped, so a locked app is not offered again.
        if (packageName == null || packageName.equals(context.getPackageName())
                || !dataManager.isAskLockingNewApp() || !dataManager.isAppLockEnabled()
                || !PatternLockUtils.isAppSetupFinished()
                || dataManager.getAppsLocked().contains(packageName)) {
            return;
        }
        // Draw-over-apps became a runtime permission only from M, so the check is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        // Falls back to the package name when the label cannot be read.
        String appName = packageName;
        try {
            PackageManager pm = context.getPackageManager();
            appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        try {
            // Uses a framework AlertDialog with a device-default theme, because this runs from a
            // broadcast with the application context and no activity theme. The Lock button's
            // lambda captures packageName, so it adds exactly the package this dialog was built
            // for.
            AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                    .setTitle(R.string.title_notice)
                    .setMessage(context.getString(R.string.msg_ask_lock_new_app, appName))
                    .setPositiveButton(R.string.action_lock, (d, which) -> dataManager.addLocked(packageName))
                    .setNegativeButton(R.string.action_no, NewAppInstallListener.INSTANCE)
                    .setOnKeyListener(InstallREceiverListener.INSTANCE)
                    .create();
            if (dialog.getWindow() != null) {
                // A dialog shown from a non-activity context needs an overlay window type. O and
                // later use TYPE_APPLICATION_OVERLAY; earlier versions use TYPE_PHONE.
                dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE);
            }
            dialog.show();
        } catch (Exception e) {
            // Failures are only logged, so a broadcast that cannot show the dialog does not crash
            // the app.
            Timber.d("showDialogAskLockNewApp error: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------------------------------
    // Themes

    /**
     * Asks to get the subject's theme app from the store. On yes the theme (and index) is
     * remembered, so it is applied once the app is installed, and the store page opens.
     */
    public static void showDialogConfirmDownloadThemes(Context context, MyThemeSubject subject, int indexTheme) {
        if (context == null || subject == null) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(R.string.title_notice)
                .setMessage(context.getString(R.string.msg_confirm_download_theme, subject.name))
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                    // The theme is saved before the store opens, so the choice is remembered while
                    // the user is away in the store.
                    MyThemeModules.getInstance().saveApkThemeMaybeApplyInFuture(context, subject, indexTheme);
                    openStorePage(context, subject.appId);
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    /**
     * The store app's page, or the store web page when no store app is installed.
     */
    private static void openStorePage(Context context, String packageName) {
        // The market scheme is handled by an installed store app. When none can handle it,
        // startActivity throws and control moves to the web fallback.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Needed to start an activity from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent web = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(web);
            } catch (Exception ex) {
                // Reached only when neither intent could be started.
                showToast(context, context.getString(R.string.feature_not_avaiable));
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Settings app and uninstall prevention

    /**
     * Adds the system settings app to the locked apps (uninstall prevention relies on it).
     */
    public static void lockSettingsApp() {
        // Adds the settings app through the same addLocked call used for any other app, so it
        // appears in getAppsLocked, which isSettingsAppLocked reads.
        ApplicationLockModules.getInstant().dataManager.addLocked(SETTINGS_PACKAGE);
    }

    public static boolean isSettingsAppLocked() {
        return ApplicationLockModules.getInstant().dataManager.getAppsLocked().contains(SETTINGS_PACKAGE);
    }

    /**
     * Stores whether uninstall prevention (device admin) is on; read by the app list.
     */
    public static void setPreventUninstallApp(boolean enable) {
        // Stored under this exact key in the default Paper book, so readers must use the same key
        // string.
        Paper.book().write("KEY_ENABLE_PREVENT_UNINSTALL", enable);
    }

    // ---------------------------------------------------------------------------------------
    // Files

    /**
     * The whole file as UTF-8 text; "" for a null or unreadable file.
     */
    public static String readTextInFile(File file) {
        // A missing file and a read failure both give "", so callers cannot tell either case from
        // an empty file.
        if (file == null || !file.exists()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length. The loop keeps reading until the buffer is
            // full, because one read call may return fewer bytes.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int count = in.read(buffer, read, buffer.length - read);
                // -1 means the end of the stream came early, for example because the file shrank
                // after its length was taken. Only the bytes read so far are decoded.
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return new String(buffer, 0, read, UTF_8);
        } catch (IOException e) {
            Timber.d("readTextInFile error: " + e.getMessage());
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Replaces the file's content with the text. Returns false when it could not be written.
     */
    public static boolean saveTextToFile(File file, String text) {
        if (file == null) {
            return false;
        }
        OutputStream out = null;
        try {
            // Append is false, so the file is truncated first and shorter text leaves none of the
            // old bytes behind.
            out = new FileOutputStream(file, false);
            // Null text writes an empty file instead of failing.
            out.write((text == null ? "" : text).getBytes(UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            Timber.d("saveTextToFile error: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Close errors are dropped so they cannot replace the result or the exception of
                // the caller's try block.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Whether a file exists on the SD card, looked up through the SD card access (tree Uri) the
     * user granted; without such access, through the file path.
     */
    public static boolean isFileExitedInSDCardV21(Context context, String path) {
        if (path == null) {
            return false;
        }
        try {
            // Lists only the Uri grants this app has persisted.
            List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
            for (UriPermission permission : permissions) {
                Uri treeUri = permission.getUri();
                // Grants for single documents are skipped; only folder trees can be searched by
                // path.
                if (!DocumentsContract.isTreeUri(treeUri)) {
                    continue;
                }
                // A volume's tree id looks like "1234-ABCD:" and its files sit below
                // /storage/1234-ABCD/.
                String treeId = DocumentsContract.getTreeDocumentId(treeUri);
                // Example: a tree id of 1234-ABCD:Pictures gives the volume 1234-ABCD. An id
                // without ':' is used whole.
                String volumeId = treeId.contains(":") ? treeId.substring(0, treeId.indexOf(':')) : treeId;
                String marker = File.separator + volumeId + File.separator;
                // Finds the volume folder anywhere in the path. For /storage/1234-ABCD/DCIM/a.jpg,
                // the relative path that follows is DCIM/a.jpg.
                int index = path.indexOf(marker);
                if (index < 0) {
                    continue;
                }
                String relativePath = path.substring(index + marker.length());
                // The document id is volume:relative, for example 1234-ABCD:DCIM/a.jpg. It is
                // built under the granted tree so the provider accepts the query.
                Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, volumeId + ":" + relativePath);
                Cursor cursor = context.getContentResolver().query(documentUri,
                        new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
                if (cursor != null) {
                    try {
                        // A row means the provider found the document. The first matching tree
                        // that returns a cursor decides the answer, even when that answer is
                        // false.
                        return cursor.moveToFirst();
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Timber.d("isFileExitedInSDCardV21 error: " + e.getMessage());
        }
        // Reached when no granted tree covers the path, every query returned null, or any step
        // threw.
        return new File(path).exists();
    }

    // ---------------------------------------------------------------------------------------
    // Progress and toasts

    /**
     * Shows the shared, non-cancelable progress dialog, replacing one already showing.
     */
    @SuppressWarnings("deprecation")
    public static void showProgress(Context context, String message) {
        // Called first so that a second showProgress does not leave the earlier dialog on screen
        // with no reference left to close it.
        dismissProgress();
        try {
            sProgressDialog = new ProgressDialog(context);
            sProgressDialog.setMessage(message);
            sProgressDialog.setCancelable(false);
            sProgressDialog.show();
        } catch (Exception e) {
            // e.g. the activity is already finishing
            Timber.d("showProgress error: " + e.getMessage());
            sProgressDialog = null;
        }
    }

    public static void dismissProgress() {
        if (sProgressDialog != null) {
            try {
                // The isShowing check avoids dismissing twice. A dismiss that throws is only
                // logged.
                if (sProgressDialog.isShowing()) {
                    sProgressDialog.dismiss();
                }
            } catch (Exception e) {
                Timber.d("dismissProgress error: " + e.getMessage());
            }
            // Cleared even after a failure, so the next showProgress starts fresh.
            sProgressDialog = null;
        }
    }

    public static void showToast(Context context, String message) {
        // Toasts need a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------------------------------
    // Installed apps

    /**
     * The list entry of a launcher activity: label, package and whether it is a system app
     * (appType 2) or not (1). The icon is left for the list to load.
     */
    public static AppEntity getAppInfo(PackageManager packageManager, ResolveInfo info) {
        AppEntity app = new AppEntity();
        app.packageName = info.activityInfo.packageName;
        CharSequence label = info.loadLabel(packageManager);
        // A null label becomes the package name, so name is always set.
        app.name = label != null ? label.toString() : app.packageName;
        ApplicationInfo applicationInfo = info.activityInfo.applicationInfo;
        // Example: an app on the system image, with FLAG_SYSTEM set, gets 2; a user-installed app
        // gets 1. Missing applicationInfo also counts as 1.
        app.appType = applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 2 : 1;
        return app;
    }

    // ---------------------------------------------------------------------------------------
    // Lists

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotNullOrEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * The same test as isNullOrEmpty, but it accepts any Collection, such as a Set.
     */
    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
