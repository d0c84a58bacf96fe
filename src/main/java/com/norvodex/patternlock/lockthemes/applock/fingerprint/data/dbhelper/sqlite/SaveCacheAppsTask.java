/*
 * Background task that replaces the whole installed_apps table with a given list and then reports
 * true to an optional listener on the main thread. It creates the shared controller on first use,
 * deletes all rows, and inserts one row per AppEntity. It writes only to the database and leaves
 * mCacheApps unchanged.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite;

import android.content.Context;
import android.os.AsyncTask;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.ApplockDbListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import java.util.List;

import timber.log.Timber;

public class SaveCacheAppsTask extends AsyncTask<Void, Void, Void> {

    private final MyAppDbHelper dbHelper;
    private final List<AppEntity> list;
    private final ApplockDbListener dbListener;

    public SaveCacheAppsTask(MyAppDbHelper myAppDbHelper, List<AppEntity> allInstalledApps, ApplockDbListener<Boolean> listener) {
        this.dbHelper = myAppDbHelper;
        this.list = allInstalledApps;
        this.dbListener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Context mContext = dbHelper.mContext;
        if (MySqliteInstalledAppController.instance == null) {
            MySqliteInstalledAppController.instance = new MySqliteInstalledAppController(mContext.getApplicationContext());
        }
        MySqliteInstalledAppController controller = MySqliteInstalledAppController.instance;
        // Replace the whole cached table with the given list
        synchronized (controller) {
            try {
                controller.openDatabase();
                // A null where clause deletes every row.
                controller.getDatabase().delete("installed_apps", null, null);
                // Inserts run one by one with no transaction, so an exception midway leaves only
                // the earlier rows.
                for (int i = 0; i < list.size(); i++) {
                    controller.getDatabase()
                            .insert("installed_apps", null, controller.getContentValues(list.get(i)));
                }
            } catch (Exception e) {
                // The error is only logged, and onPostExecute still reports true.
                Timber.d("deleteEmails error: " + e.getMessage());
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (dbListener != null) {
            dbListener.onSuccess(true);
        }
    }
}
