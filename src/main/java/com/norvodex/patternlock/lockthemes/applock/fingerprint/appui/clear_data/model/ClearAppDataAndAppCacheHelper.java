/*
 * Measures and deletes file trees with plain java.io.File recursion. getDirSize sums file lengths
 * depth-first, and deleteDir removes the children before their directory, because File.delete only
 * succeeds on an empty directory. Neither method reads the stored Context or presenter reference.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.presenter.ClearAppDataAndAppCachePresenterApp;

import java.io.File;

import timber.log.Timber;

import unnamed.Utils2;

public class ClearAppDataAndAppCacheHelper {

    public Context mContext;
    public ClearAppDataAndAppCachePresenterApp mGetDataAndCacheSizeResult;

    public ClearAppDataAndAppCacheHelper(Context context) {
        mContext = context;
    }


    /**
     * Bytes in the file or in all files of the tree under dir; 0 for a null or missing path.
     */
    public long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recursion covers nested directories: a.txt of 100 bytes plus sub/b.txt of 50
                // bytes gives 150. A null listFiles result adds nothing.
                size += getDirSize(child);
            }
        }
        return size;
    }

    public boolean deleteDir(File dir) {
        try {
            if (dir != null && dir.isDirectory()) {
                String[] children = dir.list();
                for (String aChildren : children) {
                    boolean success = deleteDir(new File(dir, aChildren));
                    if (!success) {
                        // Stops at the first child that cannot be deleted, which leaves the later
                        // siblings and this directory in place.
                        return false;
                    }
                }
                return dir.delete();
            }
        } catch (Exception e) {
            Timber.d(Utils2.appendExceptionMessage(e, Utils2.newBuilder("deleteDir error: ")));
        }
        // Reached for a plain file, for null, and after a logged exception; a directory that gets
        // here through an exception is not a file, so the result is false.
        if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
