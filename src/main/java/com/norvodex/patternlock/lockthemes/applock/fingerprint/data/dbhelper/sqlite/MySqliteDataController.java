package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

import unnamed.Utils2;

/**
 * Opens the cache_list_app.sqlite file, which is copied from assets rather than created by SQL.
 */
public class MySqliteDataController extends SQLiteOpenHelper {
    /**
     * The app's databases folder, set from the context when a controller is built, so the asset is
     * copied to the file that openDatabase opens.
     */
    public static String DB_PATH = "//data//data//%s//databases//";
    private static final String DB_NAME = "cache_list_app.sqlite";
    public static MySqliteDataController instance;
    public static SQLiteDatabase mDatabase;
    public Context context;


    public MySqliteDataController(Context context) {
        super(context, DB_NAME, null, 1);
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + File.separator;
        this.context = context;
    }

    /**
     * Copies the bundled asset database byte for byte over the file at DB_PATH + DB_NAME.
     */
    public final void copyDatabaseFromAsset() {

        InputStream myInput = null;
        try {
            myInput = context.getAssets().open(DB_NAME);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Path to the just created empty mDatabase
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty mDatabase as the output stream
        FileOutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(outFileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //transfer bytes from the inputfile to the outputfile, failing on an IOException
        byte[] buffer = new byte[1024];
        int length;
        // An IOException leaves by throwing, so a partial copy is not reported as done.
        try {
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }



    /**
     * Empty on purpose: the schema comes with the copied asset file, not from this helper.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int fromVersion, int toVersion) {
    }

    /**
     * Returns null until openDatabase has run, logging that case.
     */
    public SQLiteDatabase getDatabase() {
        if (mDatabase == null) {
            Timber.d("SqliteDataController getDatabase failed, mDatabase is null");
        }

        return mDatabase;
    }


    /**
     * Returns true when the file already exists; false after copying it in now.
     */
    public boolean isCreatedDatabase() {
        boolean dbExists;
        try {
            File dbFile = new File(DB_PATH + DB_NAME);
            dbExists = dbFile.exists();
        } catch (Exception e) {
            //database does't exist yet.
            dbExists = false;
        }
        if (!dbExists) {
            // Opening a readable database first makes the platform create the databases directory
            // so the copy has somewhere to write.
            this.getReadableDatabase();
            try {
                copyDatabaseFromAsset();
                return false;
            } catch (Exception e) {
                Timber.d("isCreatedDatabase %s", "Error copying mDatabase: ");
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns 0 when the column is missing or unreadable instead of throwing.
     */
    public int getColumnInt(Cursor cursor, String columnName) {
        int result = 0;
        try {
            result = cursor.getInt(cursor.getColumnIndex(columnName));
        } catch (Exception e) {
            Timber.d(Utils2.appendExceptionMessage(e, Utils2.newBuilderWithTriple("getInt Error: ", columnName, "|")));
        }
        return result;
    }

    /**
     * Synchronized and static-backed, so all controllers share one open connection.
     */
    public synchronized void openDatabase() {
        // The same file the asset was copied to (DB_PATH + DB_NAME).
        String mDbPath = context.getDatabasePath(DB_NAME).getPath();

        // Opening again while open would replace the shared handle, so an open one is reused.
        if (mDatabase != null && mDatabase.isOpen()) {
            Timber.d("openDatabase : db is already opened");
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(mDbPath, null, SQLiteDatabase.OPEN_READWRITE, new DatabaseErrorHandler() {
            @Override
            public void onCorruption(SQLiteDatabase sqLiteDatabase) {
                Timber.d("openDatabase error onCorruption");
            }
        });
        Timber.d("openDatabase ");

    }
}
