/*
 * Deletes a list of media files on a background thread behind a blocking ProgressDialog. After
 * each deletion it asks the system to rescan and publishes the item's name, which onProgressUpdate
 * shows in the dialog. onPostExecute closes the dialog and calls the optional listener's
 * onSuccess.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import norvodex.patternlock.lockthemes.applock.R;

public class LockAppDeleteMediaFilesTask extends AsyncTask<ArrayList<LockAppMediaObj>, String, Void> {
    public Context mContext;
    public DeleteFilesListenter mListenter;
    /**
     * Created in onPreExecute and used by both later callbacks, so the task must start through
     * execute() and not by calling doInBackground directly.
     */
    public ProgressDialog mPrDialog;

    public interface DeleteFilesListenter {
        void onSuccess();
    }

    public LockAppDeleteMediaFilesTask(Context context, DeleteFilesListenter listener) {
        MyDataManager dataManager = ApplicationLockModules.getInstant().dataManager;
        this.mContext = context;
        this.mListenter = listener;
    }

    public void onPreExecute() {
        super.onPreExecute();
        mPrDialog = new ProgressDialog(this.mContext);
        mPrDialog.setMessage(this.mContext.getString(R.string.msg_start_delete_media));
        mPrDialog.setCanceledOnTouchOutside(false);
        mPrDialog.show();
    }

    /**
     * A null argument or a null first list skips all work, and the task still finishes normally.
     * Each item's uri is treated as a file path.
     */
    @Override
    public Void doInBackground(ArrayList<LockAppMediaObj>... params) {
        if (params != null && params[0] != null) {
            Iterator it = params[0].iterator();
            while (it.hasNext()) {
                LockAppMediaObj item = (LockAppMediaObj) it.next();
                File file = new File(item.uri);
                file.delete();

                Intent intent;
                // From API 19 each deleted file is scanned on its own. Older versions rescan the
                // whole external storage root once per item.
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
                // Reports the name of the item just processed to the UI thread.
                publishProgress(new String[]{item.name});
            }
        }
        return null;
    }

    /**
     * Formats the "deleted" message with the reported name and replaces the dialog text.
     */
    @Override
    public void onProgressUpdate(String... values) {
        String data = values[0];
        super.onProgressUpdate(values);
        mPrDialog.setMessage(TextHideUtils.format(this.mContext.getString(R.string.msg_deleting_item_success), data));
    }

    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mPrDialog.dismiss();
        if (this.mListenter != null) {
            this.mListenter.onSuccess();
        }
    }
}
