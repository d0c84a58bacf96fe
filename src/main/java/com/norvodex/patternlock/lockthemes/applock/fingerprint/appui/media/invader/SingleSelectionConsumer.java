/*
 * Builds the album that updateData shows. It scans the vault's intruder folder, turns each file
 * into a media object, groups the objects into albums by album name, and emits the first album
 * formed. If the folder is missing or holds no file that yields a media object, an empty album is
 * emitted instead. The media list is sorted by the objects' natural ordering before it is emitted.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public final class  SingleSelectionConsumer implements SingleOnSubscribe{
    public static final SingleSelectionConsumer INSTANCE= new SingleSelectionConsumer();
    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        AppLockMediaAlbum albumFull = new AppLockMediaAlbum();
        Vector albumList = new Vector();
        // The path comes from the vault manager, using the same folder name that
        // getAllFileMediaInVault receives below.
        File privateFile = new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/"));
        privateFile.exists();
        if (privateFile.exists()) {
            Iterator it = PatternLockUtils.getAllFileMediaInVault(privateFile, "/dont_remove/.intruder/", false).iterator();
            while (it.hasNext()) {
                // Files for which getMediaObjByFile returns null are skipped.
                LockAppMediaObj mediaObjByFile = PatternLockUtils.getMediaObjByFile((File) it.next(), ".photo", false);
                if (mediaObjByFile != null) {
                    boolean flag = false;
                    Iterator it2 = albumList.iterator();
                    // Does not stop at the first match, but each album is created for a name that
                    // did not yet match, so at most one album has a given name.
                    while (it2.hasNext()) {
                        AppLockMediaAlbum album = (AppLockMediaAlbum) it2.next();
                        album.name.equals(mediaObjByFile.albumName);
                        if (album.name.equals(mediaObjByFile.albumName)) {
                            album.addToAlbum(mediaObjByFile);
                            flag = true;
                        }
                    }
                    // Starts a new album for an unseen name, and its first object sets the cover;
                    // for example, names X, X, Y give album X with two items and album Y with one.
                    if (!flag) {
                        AppLockMediaAlbum newAlbum = new AppLockMediaAlbum();
                        newAlbum.name = mediaObjByFile.albumName;
                        newAlbum.addToAlbum(mediaObjByFile);
                        newAlbum.coverUri = mediaObjByFile.uri;
                        albumList.add(newAlbum);
                    }
                }
            }
            albumList.isEmpty();
            if (!albumList.isEmpty()) {
                // Only the first album is emitted; in the X, X, Y example, Y is dropped.
                albumFull = (AppLockMediaAlbum) albumList.get(0);
            }
        }
        // Collections.sort needs the list's elements to be Comparable, and it also runs on the
        // empty default album.
        Collections.sort(albumFull.getMediaList());
        singleEmitter.onSuccess(albumFull);
    }
}
