/*
 * Takes lists of vault media objects and queues them as background jobs of at most 500 items each.
 * For each job, it moves every file back to its recorded gallery folder. On primary storage that
 * is a plain rename, and on an SD card it goes through the tree-URI helpers. Progress shows in one
 * ongoing notification that updateNotification builds lazily and refreshes after each moved file.
 * The notification's cancel broadcast sets isCancel and stamps mCancelTime, which stops the
 * current loop and makes onHandleWork skip jobs enqueued earlier. Each moved item and the final
 * outcome are posted on the EventBus, and a summary toast is shown through the main-thread
 * Handler.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;


import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;
import com.utility.files.FileUtilsApp;
import com.utility.files.FileUtilsResultApp;
import com.utility.files.MyFileTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

/**
 * Moves media out of the vault back to its original folders in the background,
 * showing the progress in a notification.
 */
public class UnlockMediaService extends JobIntentService {
    /**
     * Starts as the service itself and is replaced by a locale-wrapped context in onHandleWork and
     * on language change, so user-visible strings are resolved through it.
     */
    public Context mContext;

    public NotificationManager mNotificationManager;
    public Notification.Builder mNotificationBuilder;
    /**
     * Created together with mNotificationBuilder and changed in place for the progress and cancel
     * text before each notify call.
     */
    public RemoteViews mRemoteViews;

    /**
     * The current job's batch, read from the intent extra and replaced on every job.
     */
    public List<LockAppMediaObj> mMediaObjList;

    /**
     * Written on the worker thread and read by updateNotification, which onEvent can also call on
     * the main thread.
     */
    public volatile int mTotalFile;

    /**
     * Counts only files whose move returned true; skipped SD card items and items that threw do
     * not raise it, so they end up in the failure count.
     */
    public volatile int mCurrentFileProcessed;

    public volatile boolean isCancel = false;
    /**
     * Set when an SD card destination is skipped for lack of tree-URI permission, so the toast
     * appends a permission hint.
     */
    public volatile boolean isTransferFailedBySDCard = false;
    /**
     * Elapsed-realtime stamp of the last cancel tap, compared against each job's ENQUEUE_TIME
     * extra.
     */
    private volatile long mCancelTime;

    /**
     * The service is constructed on the main thread, so this handler posts there rather than to
     * the JobIntentService worker thread.
     */
    public Handler mHandler = new Handler();

    public UnlockMediaService() {
        super();
    }

    /**
     * Splits the list recursively so no intent carries more than 500 parcelables, for example
     * 1,200 items become jobs of 500, 500 and 200 enqueued in that order under job id 15.
     */
    public static void enqueueWork(Context context, ArrayList<LockAppMediaObj> mediaObjList) {
        final Intent intent = new Intent();
        // Read in onHandleWork; a cancel after this moment turns the job into a no-op.
        intent.putExtra("ENQUEUE_TIME", SystemClock.elapsedRealtime());

        if (mediaObjList.size() > 500) {
            intent.putParcelableArrayListExtra("MEDIA_OBJECT_LIST", new ArrayList<>(mediaObjList.subList(0, 500)));
            enqueueWork(context, UnlockMediaService.class, 15, intent);
            // The remainder goes back through this method, so it is split again if still over 500
            // and gets a later timestamp.
            enqueueWork(context, new ArrayList<>(mediaObjList.subList(500, mediaObjList.size())));
        } else {
            intent.putParcelableArrayListExtra("MEDIA_OBJECT_LIST", mediaObjList);
            enqueueWork(context, UnlockMediaService.class, 15, intent);
        }
        DebugLog.loge("mediaObjList: " + mediaObjList.size());

    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with the app's chosen locale so getString on the service follows
        // the in-app language.
        super.attachBaseContext(AppLockUtils.setLocale(base));
    }

    // Cancels the running unlock when the notification's cancel action is tapped.
    public BroadcastReceiver receiverCancel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           DebugLog.loge("cancelUnLockMedia");
            // Stamping the time lets onHandleWork discard jobs queued before this tap, not only
            // stop the running loop.
            mCancelTime = SystemClock.elapsedRealtime();
            isCancel = true;
            // Reuses the existing builder and remote views, so it depends on updateNotification
            // having created them for the current run.
            mRemoteViews.setTextViewText(R.id.tv_progress, getString(R.string.msg_canceling_process));
            mNotificationManager.notify(15, mNotificationBuilder.build());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.loge("UnlockMediaService - onCreate");
        mContext = this;

        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The action matches the broadcast placed on the notification's cancel button in
        // updateNotification.
        registerReceiver(receiverCancel, new IntentFilter("norvodex.patternlock.lockthemes.applock.CANCEL_UNLOCK_MEDIA"));

        // Needed for onEvent to receive language changes; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.loge("UnlockMediaService - onDestroy");
        //Cancel notification when finish service to any what happen.
        Context context = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Uses the same id 15 that updateNotification posts under, removing the ongoing progress
        // notification.
        notificationManager.cancel(15);

        unregisterReceiver(receiverCancel);

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MyEventLock eventType) {
        if (eventType == MyEventLock.LANGUAGE_CHANGED) {
            // Re-resolved so the rebuilt notification gets title, cancel label and progress text
            // in the new language.
            mContext = AppLockUtils.setLocale(this);

            //Clear builder when change language, and build then again.
            mNotificationBuilder = null;
            updateNotification();
        }
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Flags and counters are reset for every job, so each 500-item batch reports its own
        // totals and its own toast. Jobs queued before the last cancel are skipped.
        mContext = AppLockUtils.setLocale(mContext);
        // A missing stamp defaults to Long.MAX_VALUE, which can never be at or below a real cancel
        // time, so unstamped intents still run.
        if (intent.getLongExtra("ENQUEUE_TIME", Long.MAX_VALUE) <= mCancelTime) {
            return;
        }
        isCancel = false;
        isTransferFailedBySDCard = false;
        DebugLog.loge("onHandleWork");

        if (intent.hasExtra("MEDIA_OBJECT_LIST")) {
            // Creates the builder and remote views on the first job, which the cancel receiver
            // relies on.
            updateNotification();
            mMediaObjList = intent.getParcelableArrayListExtra("MEDIA_OBJECT_LIST");
            DebugLog.loge("mMediaObjList" + ": " + mMediaObjList.size());

            mTotalFile = mMediaObjList.size();
            mCurrentFileProcessed = 0;

            // An empty list posts no events and shows no toast; the notification then stays until
            // onDestroy cancels it.
            if (!PatternLockUtils.isEmptyList(mMediaObjList)) {
                // Each moved item is posted with this type and its own object, so subscribers can
                // update per item.
                MyEventLock myEventType = MyEventLock.UNLOCK_MEDIA_SUCCESS;

                for (LockAppMediaObj mediaObj : mMediaObjList) {
                    // Checked before each item, so the file being moved when cancel arrives still
                    // finishes.
                    if (isCancel)
                        break;

                    try {
                        String originalFolderPath = mediaObj.originalFolderInGalleryPath;
                        String inputPath = mediaObj.uri;
                        DebugLog.logd("Unlock media: " + inputPath);

                        // Items with no recorded original folder are passed over silently and
                        // count as failures in the summary.
                        if (originalFolderPath != null) {
                            boolean result = true;
                            if (FileUtilsApp.isSDCardPath(mContext, originalFolderPath)) {
                                // Without tree-URI permission an SD card folder cannot be written,
                                // so the item is flagged and skipped instead of attempted.
                                if (!FileUtilsApp.isHavePermissionWithTreeUri(mContext)) {
                                    isTransferFailedBySDCard = true;
                                    continue;
                                }
                            }

                            // An SD card path whose card is absent falls through to unlockMedia,
                            // which re-roots the path under primary external storage.
                            if (FileUtilsApp.isSDCardPath(mContext, originalFolderPath) && FileUtilsApp.isExistSDCard(mContext)) {
                                result = unlockMediaInSDCard(mediaObj, originalFolderPath, inputPath);
                            } else {
                                result = unlockMedia(mediaObj, originalFolderPath);
                            }
                            Timber.d("move:  " + "| "+mediaObj.name + "| " + "old_path:" + originalFolderPath + " result: " + result);

                            if (result) {
                                mCurrentFileProcessed++;
                                updateNotification();
                                MessageEventLock messageEventLock = new MessageEventLock(myEventType);
                                messageEventLock.mediaObj =mediaObj;
                                EventBus.getDefault().post(messageEventLock);
                            }
                        }
                    } catch (Exception ex) {
                        // One item's exception is logged and the loop moves on; that item counts
                        // as a failure.
                        DebugLog.logd(ex);
                    }

                }

                final StringBuilder builder = new StringBuilder();
                // Example: 10 items, 7 moved, no cancel gives the success line, a "7 files"
                // success line and a "3 files" failure line; after a cancel the failure line is
                // left out because the rest were never tried.
                if (mCurrentFileProcessed > 0) {


                    builder.append(isCancel ? mContext.getString(R.string.msg_cancel_unlock_media) : mContext.getString(R.string.msg_unlock_media_success));

                    if (mCurrentFileProcessed < mTotalFile) {
                        builder.append("\n").append(mCurrentFileProcessed).append(" ").
                                append(mCurrentFileProcessed > 1 ? mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file))
                                .append(" ").append(mContext.getString(R.string.msg_successful_handle));
                        if (!isCancel) {
                            builder.append("\n");
                            int failureFile = mTotalFile - mCurrentFileProcessed;
                            builder.append(failureFile).append(" ").
                                    append(failureFile > 1 ? mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file))
                                    .append(" ").append(mContext.getString(R.string.msg_failure_handle));
                        }

                    }

                    // Posted once after the loop without setting mediaObj, marking the end of the
                    // batch.
                    EventBus.getDefault().post(new MessageEventLock(myEventType));
                } else {
                    builder.append(mContext.getString(R.string.msg_unlock_media_failed));
                    // Also reached when every item was skipped or the cancel came before the first
                    // move.
                    EventBus.getDefault().post(new MessageEventLock(MyEventLock.UNLOCK_MEDIA_FAILED));
                }
                if (isTransferFailedBySDCard) {
                    builder.append("\n").append(mContext.getString(R.string.message_need_sdcard_access_permission));
                }

                // Toasts need a thread with a Looper, so the text is built here and shown on the
                // main thread; the previous toast is cancelled first so summaries don't stack.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String message = builder.toString();
                        LockToastUtils.cancelPreviousToast();
                        (LockToastUtils.mToast = Toast.makeText(AppBaseApplication.mInstance, message, Toast.LENGTH_LONG)).show();
                    }
                });
            }
        }
    }

    /**
     * Finds a free name by appending (1) up to (999). For example, name "clip" and ext ".mp4",
     * with clip.mp4 and clip(1).mp4 present, returns clip(2).mp4. If all 999 candidates exist, the
     * last one is returned anyway.
     */
    public final String getTargetName(LockAppMediaObj mediaObj, String fileExt, String folderPath) {
        String targetName = mediaObj.name + fileExt;
        // The resolved extension is kept for the following attempts.
        String ext = fileExt;
        for (int i = 1; i < 1000; i++) {
            String name = mediaObj.name;

            // The extension is resolved here only when the caller passed none.
            if (TextUtils.isEmpty(ext)) {
                if (name.contains(".")) {
                    // Takes everything from the last dot, for example ".mkv" from "a.b.mkv".
                    ext = name.substring(name.lastIndexOf("."));

                }

                List<String> fileTypes = Arrays.asList(mediaObj.isVideo() ? MyFileTypes.videos : MyFileTypes.audios);
                // An extension not listed for the media type is replaced with .mp4 or .mp3 while
                // the name keeps its dotted part, so "note.xyz" as a video gives "note.xyz(1).mp4"
                // when ".xyz" is not a listed type.
                if (TextUtils.isEmpty(ext) || !fileTypes.contains(ext)) {
                    if (mediaObj.isVideo())
                        ext = ".mp4";
                    else
                        ext = ".mp3";

                } else {
                    if (name.contains(".")) {
                        // A listed extension is cut from the base name so the counter lands before
                        // it, "clip.mkv" giving "clip(1).mkv" on the first attempt.
                        name = name.substring(0, name.lastIndexOf("."));

                    }
                }

            }

            targetName = name + "(" + i + ")" + ext;
            // existFile picks the SD card lookup when needed, so the collision check matches the
            // storage being written.
            if (!existFile(folderPath + "/" + targetName)) {
                return targetName;
            }
        }
        return targetName;
    }

    /**
     * Moves a vault file into the folder with File.renameTo, whose result is returned. The
     * extension comes from the vault folder layout or the stored type, and a name collision is
     * resolved through getTargetName. On success both the old and new paths are rescanned and
     * added to the media store.
     */
    public final boolean unlockMedia(LockAppMediaObj mediaObj, String folderPathToMove) {
        // A folder not under primary external storage is re-rooted there with its non-empty
        // segments kept. For example, "/storage/XXXX/DCIM/Camera" with root "/storage/emulated/0"
        // becomes "/storage/emulated/0/storage/XXXX/DCIM/Camera".
        if (!folderPathToMove.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            DebugLog.logd("old folder path: " + folderPathToMove);
            String currentFolder = Environment.getExternalStorageDirectory().getAbsolutePath();
            String[] oldFolders = folderPathToMove.split("/");
            StringBuilder builder = new StringBuilder(currentFolder);
            for (String s : oldFolders) {
                if (!TextUtils.isEmpty(s)) {
                    builder.append(File.separator).append(s);
                }
            }
            folderPathToMove = builder.toString().trim();
            DebugLog.logd("Rebuild folder path:\n" + folderPathToMove);
        }
        File dstFile = new File(folderPathToMove);
        // The mkdirs result is not checked; a folder that cannot be created shows up as a failed
        // rename.
        dstFile.mkdirs();

        DebugLog.logd("Media profile:\n" +
                "Uri: " + mediaObj.uri + "\n" +
                "Name: " + mediaObj.name);

        String inputPath = mediaObj.uri;
        String fileHash = mediaObj.fileType;
        String fileExtension = "";
        // Only files under this marker folder get their extension from the grandparent folder name
        // through MyAppLockDataFileManager.
        if (inputPath.contains("/ZG9udF9yZW1vdmU=/")) {
            File oriFolderFile = new File(inputPath).getParentFile().getParentFile();
            String folderName = oriFolderFile.getName();
            fileExtension = MyAppLockDataFileManager.getFileExtension(folderName, fileHash, mediaObj.name, true);
        }
        // Fallback when no extension was derived: the two listed type values give .jpg, and any
        // other value gives .mp4.
        if (TextUtils.isEmpty(fileExtension)) {
            fileExtension = "LnBob3Rv".equals(fileHash) ||
                    ".photo".equals(fileHash)
                    ? ".jpg" : ".mp4";
        }

        String outputPath = folderPathToMove + "/" + mediaObj.name + fileExtension;

        if (existFile(outputPath)) {
            outputPath = folderPathToMove + "/" + getTargetName(mediaObj, fileExtension, folderPathToMove);
        }

        DebugLog.logd("outputPath: " + outputPath);
        File outputFile = new File(outputPath);
        File file = new File(mediaObj.uri);
        boolean success;
        // renameTo returns false instead of throwing when the move is not possible, and that
        // becomes this method's result.
        if (file.renameTo(outputFile)) {
            success = true;
            sendBroadCastRefreshGallery(new File(inputPath));
            sendBroadCastRefreshGallery(new File(outputPath));
            PatternLockUtils.addToMediaStore(mContext, outputPath);
            PatternLockUtils.addToMediaStore(mContext, inputPath);
        } else {
            success = false;
            Timber.d("2 test: File is failed to move");
        }

        return success;
    }

    /**
     * Uses the document-tree lookup only for SD card paths while the card is present; every other
     * case uses a plain File check.
     */
    public final boolean existFile(String path) {
        if (FileUtilsApp.isSDCardPath(mContext, path)) {
            if (FileUtilsApp.isExistSDCard(mContext)) {
                return AppLockUtils.isFileExitedInSDCardV21(mContext, path);
            } else {
                return new File(path).exists();
            }
        } else {
            return new File(path).exists();
        }
    }

    /**
     * SD card counterpart of unlockMedia. It resolves the extension and the collision name the
     * same way, but checks existence with the SD card helper and moves through
     * FileUtilsApp.moveFileOrFolder, whose success flag is returned. The target is rescanned and
     * added to the media store whether or not the move succeeded.
     */
    public final boolean unlockMediaInSDCard(LockAppMediaObj mediaObj, String outputFolderPath, String inputPath) {
        String fileHash = mediaObj.fileType;
        String fileExtension = "";
        if (inputPath.contains("/ZG9udF9yZW1vdmU=/")) {
            File oriFolderFile = new File(inputPath).getParentFile().getParentFile();
            String folderName = oriFolderFile.getName();
            fileExtension = MyAppLockDataFileManager.getFileExtension(folderName, fileHash, mediaObj.name, true);
        }

        if (TextUtils.isEmpty(fileExtension)) {
            fileExtension = "LnBob3Rv".equals(fileHash) ||
                    ".photo".equals(fileHash)
                    ? ".jpg" : ".mp4";
        }

        String outputName = mediaObj.name + fileExtension;

        if (AppLockUtils.isFileExitedInSDCardV21(mContext, outputFolderPath + "/" + outputName)) {
            outputName = getTargetName(mediaObj, fileExtension, outputFolderPath);
        }

        DebugLog.logd("moveFileOrFolder SDCard:" + "\n" + "inputPath: " + inputPath + "\n" + "outputPath: " + outputFolderPath + "/" + outputName);
        FileUtilsApp utilsApp = new FileUtilsApp();
        FileUtilsResultApp fileUtilsResultApp = utilsApp.moveFileOrFolder(mContext, new File(inputPath), outputFolderPath, outputName);
        sendBroadCastRefreshGallery(new File(outputFolderPath, outputName));
        PatternLockUtils.addToMediaStore(mContext, new File(outputFolderPath, outputName).getPath());
        return fileUtilsResultApp.success;
    }

    /**
     * Builds the notification once per builder lifetime and afterwards only rewrites the progress
     * text, for example "3/10" plus the plural label when the total is above 1. Reposting under id
     * 15 replaces the shown notification rather than adding another.
     */
    public final void updateNotification() {

        if (mNotificationBuilder == null) {
            Intent intent = new Intent(this, MainActivityHomeLock.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Tapping the notification body brings the main screen to the front, reusing it if it
            // is already on top.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

            mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.remote_view_gallery_vault_notification);
            mRemoteViews.setTextViewText(R.id.tv_task_title, mContext.getString(R.string.lbl_unlock_file_from_vault));
            mRemoteViews.setOnClickPendingIntent(R.id.tv_cancel,
                    PendingIntent.getBroadcast(mContext, 0, new Intent("norvodex.patternlock.lockthemes.applock.CANCEL_UNLOCK_MEDIA"), 0));

            mRemoteViews.setTextViewText(R.id.tv_cancel, mContext.getString(R.string.action_cancel));
            mNotificationBuilder = new Notification.Builder(this)
                    .setContent(mRemoteViews)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo_m))
                    .setSmallIcon(R.drawable.ic_notification);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNotificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
            }

            //Android O and later need a notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("Unlock_Media_Service",
                        "Unlock media from vault", NotificationManager.IMPORTANCE_DEFAULT);

                // Sound, vibration and lights are turned off so the frequent progress updates stay
                // silent.
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);
                notificationChannel.enableLights(false);
                mNotificationBuilder.setColorized(true);
                mNotificationBuilder.setChannelId("Unlock_Media_Service");
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

        }

        if (mNotificationManager != null) {
            String fileToBeProcessed = mContext.getString(R.string.lbl_file_processed);
            // The plural label is chosen by the total, not by the processed count.
            fileToBeProcessed = mTotalFile > 1 ? mContext.getString(R.string.lbl_files_processed) : fileToBeProcessed;
            mRemoteViews.setTextViewText(R.id.tv_progress, mCurrentFileProcessed + "/" + mTotalFile + " " + fileToBeProcessed);
            mNotificationManager.notify(15, mNotificationBuilder.build());
        }
    }


    /**
     * On API 19 and up a single-file scan is requested; older versions get a media-mounted
     * broadcast for the whole external storage instead.
     */
    public final void sendBroadCastRefreshGallery(File file) {
        if (Build.VERSION.SDK_INT >= 19) { //KitKat
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            mContext.sendBroadcast(mediaScanIntent);
        } else {
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }


}
