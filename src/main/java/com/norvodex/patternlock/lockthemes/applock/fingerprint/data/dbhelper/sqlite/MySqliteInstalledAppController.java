/*
 * Maps AppEntity objects to and from rows of the installed_apps table, adding those two
 * conversions to the shared open and copy logic of its parent. Column names must match in both
 * directions: packageName is stored as appId and appType as isSystemApp.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

public class MySqliteInstalledAppController extends MySqliteDataController {


    public static MySqliteInstalledAppController instance = null;



    public MySqliteInstalledAppController(Context context) {
        super(context);
    }



    public ContentValues getContentValues(AppEntity obj) {
        ContentValues values = new ContentValues();
        values.put("name", obj.name);
        values.put("appId", obj.packageName);
        values.put("description", obj.description);
        values.put("isSystemApp", obj.appType);
        values.put("priority", obj.priority);
        return values;
    }

    /**
     * The integer columns go through getColumnInt, so an error there logs and yields 0 rather than
     * throwing.
     */
    public AppEntity getFromCursor(Cursor cursor) {
        AppEntity appEntity = new AppEntity();
        appEntity.name = cursor.getString(cursor.getColumnIndex("name"));
        appEntity.packageName = cursor.getString(cursor.getColumnIndex("appId"));
        appEntity.description = cursor.getString(cursor.getColumnIndex("description"));
        appEntity.appType = getColumnInt(cursor, "isSystemApp");
        appEntity.priority = getColumnInt(cursor, "priority");
        return appEntity;
    }


}
