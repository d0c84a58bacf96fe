/*
 * Acts as an RxJava Single source that copies each media object in the vector into an "Intruder
 * selfie" folder under the public Pictures directory. Each file is streamed from its uri path to a
 * file named after its name. The gallery is then told to refresh both the source and the copy. The
 * first failure ends the Single with an error and leaves earlier copies in place; otherwise the
 * Single emits true.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.os.Environment;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Vector;

import timber.log.Timber;

import unnamed.Utils2;

public class MyInavderSaveSingle implements SingleOnSubscribe {
    private final Vector vector;

    public MyInavderSaveSingle(Vector vector) {
        this.vector = vector;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        String outputPath = null;
        byte[] buf;

        for (int i = 0; i < this.vector.size(); i++) {
            LockAppMediaObj file = (LockAppMediaObj) this.vector.get(i);
            // The folder is recomputed and mkdirs is called on every pass, so the target directory
            // exists before the first write.
            outputPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Intruder selfie").getAbsolutePath();
            new File(outputPath).mkdirs();
            String inputPath = file.uri;
            // For example, a name of a.jpg gives .../Pictures/Intruder selfie/a.jpg, and a second
            // object with the same name overwrites that copy.
            outputPath = Utils2.newBuilderWithPair(outputPath, "/").append(file.name).toString();
            Timber.d(Utils2.concatStrings("outPut path: ", outputPath));
            try {
                FileInputStream inputStream = new FileInputStream(inputPath);
                FileOutputStream outputStream2 = new FileOutputStream(outputPath);
                // Copies in 1024-byte chunks and writes only the count that read returned; read
                // returns -1 at end of file, which ends the loop.
                buf = new byte[1024];
                while (true) {
                    int read = inputStream.read(buf);
                    if (read == -1) {
                        break;
                    }
                    outputStream2.write(buf, 0, read);
                }
                inputStream.close();
                outputStream2.flush();
                outputStream2.close();
                // Both paths are sent to the refresh broadcast, one for the vault source and one
                // for the new gallery copy.
                PatternLockUtils.sendBroadCastRefreshGallery(new File(inputPath));
                PatternLockUtils.sendBroadCastRefreshGallery(new File(outputPath));

            } catch (FileNotFoundException e) {
                e.getMessage();
                emitter.onError(e);
                return;
            } catch (Exception e2) {
                e2.getMessage();
                emitter.onError(e2);
                return;
            }
        }
        // Emits true once every copy has succeeded, or when the list was empty.
        emitter.onSuccess(true);
    }
}
