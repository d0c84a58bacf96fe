/*
 * Moves batches of media files into a hidden vault folder as queued background work, with an
 * ongoing notification that shows progress and offers a cancel button. enqueueWork splits a list
 * into chunks of at most 500 items and stamps each chunk with its enqueue time. onHandleWork walks
 * a chunk and builds a vault folder for each file. It tries a rename or an SD-card tree move, and
 * if that fails it copies the bytes and deletes the source. Each moved file raises a counter that
 * updateNotification reads, and the file is posted on EventBus; a summary event and a toast follow
 * at the end. A cancel broadcast sets isCancel and mCancelTime, which the loop and any chunks
 * queued later check.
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
import android.os.StrictMode;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.utility.DebugLog;
import com.utility.files.FileUtilsApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

import unnamed.Utils2;

public class LockMediaService extends JobIntentService {

    public Context mContext;
    public Handler mHandler = new Handler();
    public Notification.Builder mNotificationBuilder;
    public NotificationManager mNotificationManager;
    public RemoteViews mRemoteViews;
    /**
     * Holds the chunk currently being processed; it is replaced on every onHandleWork call.
     */
    public List<LockAppMediaObj> mMediaObjList;

    /**
     * Volatile because the cancel receiver and EventBus callbacks can run on other threads than
     * the worker thread that updates these counters and flags.
     */
    public volatile int mTotalFile;
    public volatile int mCurrentFileProcessed;

    public volatile boolean isCancel = false;
    public volatile boolean isTransferFailedBySDCard = false;
    /**
     * SystemClock.elapsedRealtime of the most recent cancel; any chunk whose ENQUEUE_TIME is at or
     * before it is dropped without work.
     */
    private volatile long mCancelTime;

    /**
     * Splits the list recursively so no single intent carries more than 500 parcelables. For
     * example, 1200 items become chunks of 500, 500 and 200, all queued under job id 12. Each
     * chunk gets its own timestamp, taken before the next chunk is queued, so later chunks never
     * have an earlier time.
     */
    public static void enqueueWork(Context context, ArrayList<LockAppMediaObj> mediaObjList) {
        Intent intent = new Intent(context, LockMediaService.class);
        intent.putExtra("ENQUEUE_TIME", SystemClock.elapsedRealtime());
        // The first 500 items are copied into a new ArrayList because subList is only a view, and
        // the rest is handled by the recursive call.
        if (mediaObjList.size() > 500) {
            intent.putParcelableArrayListExtra("MEDIA_OBJECT_LIST",
                    new ArrayList<>(mediaObjList.subList(0, 500)));

            JobIntentService.enqueueWork(context, LockMediaService.class, 12, intent);
            enqueueWork(context, new ArrayList<>(mediaObjList.subList(500, mediaObjList.size())));
        } else {
            intent.putParcelableArrayListExtra("MEDIA_OBJECT_LIST", mediaObjList);
            JobIntentService.enqueueWork(context, LockMediaService.class, 12, intent);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with the app's chosen locale so that strings resolved through the
        // service use it.
        super.attachBaseContext(AppLockUtils.setLocale(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = LockMediaService.this;
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The cancel receiver and the EventBus subscription both need this instance, so they are
        // registered here and released in onDestroy.
        registerReceiver(receiverCancel, new IntentFilter("norvodex.patternlock.lockthemes.applock.CANCEL_LOCK_MEDIA"));
        EventBus.getDefault().register(LockMediaService.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.logd("UnlockMediaService - onDestroy");
        Context context = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Removes the progress notification, which always uses id 12, once the service finishes.
        notificationManager.cancel(12);

        unregisterReceiver(receiverCancel);
        EventBus.getDefault().unregister(LockMediaService.this);
    }

    //using subscriber
    @Subscribe
    public void onEvent(MyEventLock event) {
        // Re-localizes mContext and drops the cached builder so that updateNotification rebuilds
        // the remote views with strings in the new language.
        if (event == MyEventLock.LANGUAGE_CHANGED) {
            mContext = AppLockUtils.setLocale(this);
            mNotificationBuilder = null;
            updateNotification();
        }
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {

        // Applied again on each work item so the summary and notification strings follow the
        // current locale.
        mContext = AppLockUtils.setLocale(mContext);
        // One service instance can handle several queued items in a row, so the SD-card flag is
        // reset here. The cancel flag is reset only for work queued after the last cancel; parts
        // queued before it are skipped.
        if (intent.getLongExtra("ENQUEUE_TIME", Long.MAX_VALUE) <= mCancelTime) {
            // Reached only when this chunk was queued at or before the last cancel; an intent
            // without ENQUEUE_TIME reads as Long.MAX_VALUE and never lands here.
            return;
        }
        isCancel = false;
        isTransferFailedBySDCard = false;
        // An intent without a list is ignored before any notification is shown.
        if (!intent.hasExtra("MEDIA_OBJECT_LIST")) {
            return;
        }
        updateNotification();
        mMediaObjList = intent.getParcelableArrayListExtra
                ("MEDIA_OBJECT_LIST");

        // Counters are per chunk, so with 500 items the notification restarts at 0/500 for each
        // chunk.
        mTotalFile = mMediaObjList.size();
        mCurrentFileProcessed = 0;
        if (PatternLockUtils.isEmptyList(mMediaObjList)) {
            return;
        }
        // Both the per-file events and the final summary use the success type; only the
        // zero-success case posts LOCK_MEDIA_FAILED.
        MyEventLock typeEvent = MyEventLock.LOCK_MEDIA_SUCCESS;

        for (LockAppMediaObj mediaObj : mMediaObjList) {

            // Cancel is checked once per file, so a file already being moved is finished before
            // the loop stops.
            if (isCancel) {
                break;
            }

            boolean isSuccess = false;

            // A file on the SD card cannot be written without tree permission, so it is skipped
            // and flagged; it still counts toward mTotalFile, which lowers the success ratio.
            if (FileUtilsApp.isSDCardPath(mContext, mediaObj.uri)
                    && !FileUtilsApp.isHavePermissionWithTreeUri(mContext)) {
                isTransferFailedBySDCard = true;
                continue;
            }

            // The original gallery folder is Base64-encoded into one path segment, so any folder
            // path maps to a single directory name.
            final String fileFolderPathBase64 = TextHideUtils.encodeStringToBase64(mediaObj.originalFolderInGalleryPath).trim();
            final String fileTypeName = mediaObj.fileType;

            String folderOutput;

            // When the private vault is empty, the type name is also Base64-encoded under the
            // first prefix; otherwise the plain type name goes under /dont_remove/.vault/.
            if (MyAppLockDataFileManager.isPrivateVaultEmpty()) {
                folderOutput = Utils2.newBuilderWithTriple("/ZG9udF9yZW1vdmU=/.vault/", fileFolderPathBase64, "/")
                        .append(TextHideUtils.encodeStringToBase64(fileTypeName))
                        .toString();
            } else {
                folderOutput = new StringBuilder("/dont_remove/.vault/"
                        + fileFolderPathBase64
                        + "/"
                        + fileTypeName)
                        .toString();
            }
            // The trailing slash matters, because moveFile and handleMoveFileByIO join the folder
            // and the file name without adding a separator.
            folderOutput = MyAppLockDataFileManager.pathPrivateVaultFolder(folderOutput + "/");

            if (FileUtilsApp.isSDCardPath(mContext, mediaObj.uri)) {
                //use tree permission
                FileUtilsApp fileUtils = new FileUtilsApp();
                // Only the success field of the tree-based move result is used.
                isSuccess = fileUtils.moveFileOrFolder(mContext,
                        new File(mediaObj.uri),
                        folderOutput,
                        MyAppLockDataFileManager.newNameFileInVault(mediaObj)).success;
            } else {
                // plain rename for internal storage
                isSuccess = moveFile(folderOutput, mediaObj);
            }

            // Covers both a failed rename and a failed tree move by copying the bytes and then
            // deleting the source.
            if (!isSuccess) {
                // handle for internal and sd card without tree uri permission
                isSuccess = handleMoveFileByIO(folderOutput, mediaObj);
            }

            String logInfo = new StringBuilder("move: ").append(mediaObj.mediaId)
                    .append(" | ").append(mediaObj.name)
                    .append(" result: ").append(isSuccess)
                    .toString();
            Timber.d(logInfo);
            // Only successes advance the counter and post an event carrying the moved mediaObj.
            if (isSuccess) {
                mCurrentFileProcessed++;
                updateNotification();
                MessageEventLock event = new MessageEventLock(typeEvent);
                event.mediaObj = mediaObj;
                EventBus.getDefault().post(event);
            }
        }

        StringBuilder msgResultBuilder = new StringBuilder();
        MessageEventLock eventResult;
        // Example: with 10 files, 7 moved and no cancel, the message has the success line, then "7
        // files" plus the success text, then "3 files" plus the failure text. A count of 1 uses
        // the singular label.
        if (mCurrentFileProcessed > 0) {
            msgResultBuilder.append(isCancel ? mContext.getString(R.string.msg_cancel_lock_media) :
                    mContext.getString(R.string.move_to_vault_successfully));
            if (mCurrentFileProcessed < mTotalFile) {
                msgResultBuilder.append("\n")
                        .append(mCurrentFileProcessed)
                        .append(" ")
                        .append(mCurrentFileProcessed > 1 ?
                                mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file))
                        .append(" ")
                        .append(mContext.getString(R.string.msg_successful_handle));
                // After a cancel the remaining files were never attempted, so no failure count is
                // reported for them.
                if (!isCancel) {
                    msgResultBuilder.append("\n")
                            .append((mTotalFile - mCurrentFileProcessed))
                            .append(" ")
                            .append((mTotalFile - mCurrentFileProcessed) > 1 ? mContext.getString(R.string.lbl_files) :
                                    mContext.getString(R.string.lbl_file))
                            .append(" ")
                            .append(mContext.getString(R.string.msg_failure_handle));
                }
            }
            // This summary event carries no mediaObj, unlike the per-file events.
            eventResult = new MessageEventLock(typeEvent);
            EventBus.getDefault().post(eventResult);
        } else {
            // Also taken when cancel happens before the first file is moved, or when every file
            // was skipped.
            msgResultBuilder.append(mContext.getString(R.string.msg_move_file_to_vault_failed));
            eventResult = new MessageEventLock(MyEventLock.LOCK_MEDIA_FAILED);
            EventBus.getDefault().post(eventResult);
        }

        // Added in either branch, so a partial success still tells the user that SD-card access is
        // needed.
        if (isTransferFailedBySDCard) {
            msgResultBuilder.append("\n")
                    .append(mContext.getString(R.string.message_need_sdcard_access_permission));
        }

        // mHandler was created on the thread that built the service, so the toast is shown there
        // rather than on the worker thread.
        mHandler.post(() -> {
            String message = msgResultBuilder.toString();
            // Cancels the earlier toast so that summaries from consecutive chunks replace each
            // other instead of queuing.
            LockToastUtils.cancelPreviousToast();
            LockToastUtils.mToast = Toast.makeText(AppBaseApplication.mInstance, message, Toast.LENGTH_LONG);
            LockToastUtils.mToast.show();
        });
    }

    /**
     * Moves the file by File.renameTo and then checks that the destination exists and has the
     * source's exact length. On a size mismatch the destination is deleted and false is returned,
     * so the caller falls back to copying.
     */
    private boolean moveFile(String folderOutput, LockAppMediaObj mediaObj) {
        new File(folderOutput).mkdirs();

        String inputPath = mediaObj.uri;
        String outputPath = Utils2.concatStrings(folderOutput, MyAppLockDataFileManager.newNameFileInVault(mediaObj));

        final File fileMediaSrc = new File(inputPath);
        final File fileMediaDest = new File(outputPath);

        // File.length also returns 0 for a file that does not exist, so a missing source is
        // rejected here too, after any stale destination is removed.
        final long fileSize = fileMediaSrc.length();
        if (fileSize == 0) {
            if (fileMediaDest.exists()) {
                try {
                    fileMediaDest.delete();
                } catch (Exception ignored) {
                }
            }
            return false;
        }

        boolean isSuccess = fileMediaSrc.renameTo(fileMediaDest);
        final String logInfo2 = new StringBuilder()
                .append("2 test: File is moved successful! ")
                .append(fileMediaDest)
                .append("  sbi2 ")
                .append(outputPath)
                .toString();

        if (isSuccess) {
            if (fileMediaDest.exists() && fileMediaDest.length() > 0L && fileMediaDest.length() == fileSize) {
                Timber.d("2 test: File is moved successful!");
                // Both paths are scanned so the media index updates for the old location and the
                // new one.
                sendBroadCastRefreshGallery(new File(inputPath));
                sendBroadCastRefreshGallery(new File(outputPath));
                return true;
            } else {
                try {
                    fileMediaDest.delete();
                } catch (Exception e) {
                    DebugLog.logd(e);
                }
            }
            return false;
        }
        Timber.d("2 test: File is failed to move");
        return false;
    }

    /**
     * Fallback move that copies the source into the vault in 1 KB blocks and then deletes the
     * source through FileUtilsApp. If that delete fails, the copy is removed so that the file ends
     * up in only one place. Any exception makes the method return false.
     */
    private boolean handleMoveFileByIO(String folderOutput, LockAppMediaObj mediaObj) {
        new File(folderOutput).mkdirs();

        String inputPath = mediaObj.uri;
        String sbi = Utils2.newBuilder(folderOutput)
                .append(MyAppLockDataFileManager.newNameFileInVault(mediaObj)).toString();

        FileInputStream in;
        FileOutputStream out;
        try {

            final File fileMediaSrc = new File(inputPath);
            final File fileMediaDest = new File(sbi);

            final long fileSize = fileMediaSrc.length();
            // Same empty or missing source rule as in moveFile: clear any stale destination and
            // report failure.
            if (fileSize == 0) {
                if (fileMediaDest.exists()) {
                    try {
                        fileMediaDest.delete();
                    } catch (Exception ignored) {
                    }
                }
                return false;
            }

            //create output file if it doesn't exist
            if (!fileMediaDest.exists()) {
                try {
                    fileMediaDest.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            final String logInfo = new StringBuilder()
                    .append("outputPath:\n")
                    .append(sbi)
                    .toString();
            DebugLog.logd(logInfo);

            in = new FileInputStream(inputPath);
            out = new FileOutputStream(sbi);

            // Copies until read returns -1; each write uses the count actually read, so the last
            // partial block is not padded.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            // write the output file
            out.flush();
            out.close();

            FileUtilsApp fileUtils = new FileUtilsApp();
            if (fileUtils.deleteFileOrFolder(mContext, fileMediaSrc).success) {
                sendBroadCastRefreshGallery(new File(inputPath));
                sendBroadCastRefreshGallery(new File(sbi));
                return true;
            } else {
                // A delete that fails because SD-card tree permission is missing is flagged so
                // that the summary asks for access.
                if (FileUtilsApp.isSDCardPath(mContext, inputPath)
                        && !FileUtilsApp.isHavePermissionWithTreeUri(mContext)) {
                    isTransferFailedBySDCard = true;
                }
                if (fileMediaDest.exists()) {
                    fileMediaDest.delete();
                }
                return false;
            }
        } catch (Exception e) {
            DebugLog.logd(e);
        }
        return false;
    }

    // Handles sending refresh broadcasts across the system.
    public final void sendBroadCastRefreshGallery(File filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // Intent to start media scan for the given file.
            String action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE;
            Intent scanFileIntent = new Intent(action);
            scanFileIntent.setData(Uri.fromFile(filePath));
            mContext.sendBroadcast(scanFileIntent);
        } else {

            // Older scan for kitkat and lower devices.
            Context context = mContext;
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            String action = Intent.ACTION_MEDIA_MOUNTED;
            String path = String.valueOf(Environment.getExternalStorageDirectory());
            Uri uri = Uri.parse("file://" + path);
            Intent scanAll = new Intent(action, uri);
            context.sendBroadcast(scanAll);
        }
    }

    /**
     * Builds the notification only on first use, or after a language change nulls the builder, and
     * then refreshes the progress text on every call. Example: 3 moved out of 10 gives "3/10" plus
     * the plural label. On Android O and newer the builder is bound to a silent channel with no
     * vibration or lights.
     */
    public final void updateNotification() {
        if (mNotificationBuilder == null) {
            Intent notificationIntent = new Intent(this, MainActivityHomeLock.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(this,
                    0,
                    notificationIntent,
                    0);

            mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.remote_view_gallery_vault_notification);
            mRemoteViews.setTextViewText(R.id.tv_task_title, mContext.getString(R.string.lbl_moving_file_to_vault));
            mRemoteViews.setTextViewText(R.id.tv_cancel, mContext.getString(R.string.action_cancel));

            Intent intentCancel = new Intent("norvodex.patternlock.lockthemes.applock.CANCEL_LOCK_MEDIA");
            // The cancel button sends the same action that receiverCancel listens for, which links
            // the notification to cancelLockMedia.
            final PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intentCancel, 0);
            mRemoteViews.setOnClickPendingIntent(R.id.tv_cancel, pending);
            mNotificationBuilder = new Notification.Builder(this)
                    .setContent(mRemoteViews)
                    .setContentIntent(contentIntent)
                    .setOngoing(true)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_logo_m))
                    .setSmallIcon(R.drawable.ic_notification);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNotificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
            }

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("Unlock_Media_Service",
                        "Unlock media from vault",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);
                notificationChannel.enableLights(false);

                mNotificationBuilder.setColorized(true);

                mNotificationBuilder.setChannelId("Unlock_Media_Service");
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (mNotificationManager == null) {
            return;
        }
        String lblFile = mContext.getString(R.string.lbl_file_processed);
        // The plural label is chosen by the total rather than the processed count, so a
        // single-file chunk shows "0/1" and "1/1" with the singular label.
        if (mTotalFile > 1) {
            lblFile = mContext.getString(R.string.lbl_files_processed);
        }
        mRemoteViews.setTextViewText(R.id.tv_progress, mCurrentFileProcessed
                + "/"
                + mTotalFile
                + " " + lblFile);
        // Every update reuses id 12, so progress replaces the same notification, which onDestroy
        // later cancels.
        mNotificationManager.notify(12, mNotificationBuilder.build());
    }

    //receiving broadcasts
    public BroadcastReceiver receiverCancel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cancelLockMedia();
        }
    };

    /**
     * Records the cancel time before setting the flag, so onHandleWork skips chunks queued up to
     * now and the running loop stops at its next file. It relies on mRemoteViews and
     * mNotificationBuilder being built already, which holds when the broadcast comes from the
     * notification's own button.
     */
    private void cancelLockMedia() {
        DebugLog.loge("cancelLockMedia");
        mCancelTime = SystemClock.elapsedRealtime();
        isCancel = true;
        mRemoteViews.setTextViewText(R.id.tv_progress, mContext.getString(R.string.msg_canceling_process));
        mNotificationManager.notify(12, mNotificationBuilder.build());
    }

}
