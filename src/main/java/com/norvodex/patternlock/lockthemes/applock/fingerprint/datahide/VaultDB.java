package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Records where each hidden photo or video came from, so it can be moved back there. Rows are keyed
 * by the file's name in the vault folder; filepath is the full path the file had before it was hidden.
 */
public class VaultDB extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "vault.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_IMAGES = "Images";
    public static final String TABLE_VIDEOS = "Videos";
    public static final String COLUMN_FILENAME = "filename";
    public static final String COLUMN_FILEPATH = "filepath";

    /**
     * Set by open; callers also run their own queries on it.
     */
    public SQLiteDatabase database;

    public VaultDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_IMAGES + " (" + COLUMN_FILENAME + " TEXT, " + COLUMN_FILEPATH + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_VIDEOS + " (" + COLUMN_FILENAME + " TEXT, " + COLUMN_FILEPATH + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public VaultDB open() {
        database = getWritableDatabase();
        return this;
    }

    public long insertImage(String filename, String filepath) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_FILENAME, filename);
        values.put(COLUMN_FILEPATH, filepath);
        return database.insert(TABLE_IMAGES, null, values);
    }

    /**
     * Returns the path the photo had before it was hidden, or null when no row has this name.
     */
    public String originalPath(String filename) {
        String path = null;
        Cursor c = database.query(TABLE_IMAGES, new String[]{COLUMN_FILEPATH}, COLUMN_FILENAME + "=?",
                new String[]{filename}, null, null, null);
        if (c.moveToFirst()) {
            path = c.getString(c.getColumnIndex(COLUMN_FILEPATH));
        }
        c.close();
        return path;
    }

    public int deletePath(String filename) {
        return database.delete(TABLE_IMAGES, COLUMN_FILENAME + " = ?", new String[]{filename});
    }
}
