/*
 * Background task that reads every row of the installed_apps table into AppEntity objects and
 * stores the list in the helper's mCacheApps. CacheWaitTimer polls that field for a non-null
 * value. The task creates the shared MySqliteInstalledAppController on first use, opens its
 * database, and walks a cursor over all rows.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import unnamed.Utils2;

public class LoadInstalledAppsTask extends AsyncTask<Void, Void, List<AppEntity>> {
    private final MyAppDbHelper dbHelper;

    public LoadInstalledAppsTask(MyAppDbHelper myAppDbHelper) {
        this.dbHelper = myAppDbHelper;
    }

    @Override
    protected List<AppEntity> doInBackground(Void... voids) {
        Context mContext = this.dbHelper.mContext;
        // Lazy shared controller, built from the application context so it does not hold an
        // Activity.
        if (MySqliteInstalledAppController.instance == null) {
            MySqliteInstalledAppController.instance = new MySqliteInstalledAppController(mContext.getApplicationContext());
        }
        MySqliteInstalledAppController controller = MySqliteInstalledAppController.instance;
        long currentTimeMillis = System.currentTimeMillis();
        List<AppEntity> installedApps = new ArrayList<>();
        try {
            controller.openDatabase();
            Cursor cursor = controller.getDatabase().rawQuery("SELECT * FROM installed_apps", null);
            // On an empty table moveToFirst leaves the cursor after the last row, so the loop
            // never runs and the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                installedApps.add(controller.getFromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            Timber.d(Utils2.appendExceptionMessage(e, Utils2.newBuilder("getListOperation ERROR: ")));
        }
        Timber.d(Utils2.newBuilder("getInstalledApps delay: ").append(installedApps.size()).append("|")
                .append(System.currentTimeMillis() - currentTimeMillis).toString());
        // This runs even after an error, so a waiting timer always sees a non-null list, though it
        // may be partial or empty.
        dbHelper.mCacheApps = installedApps;
        return dbHelper.mCacheApps;
    }
}
