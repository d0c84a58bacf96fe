/*
 * Drives the intruder-selfie screen end to end under Robolectric. It writes two small image files
 * into the private vault's intruder folder and builds the activity. It then works the
 * RecyclerView, the bottom action bar and the confirmation dialogs. RxJava's io scheduler and
 * AsyncTask are both made to run inline, so each load, save or delete has finished once the main
 * looper is idled; the assertions then read the list, the files and the latest toast. The static
 * list MyInavderManagerActivity.mListPhotos is read to learn which name or path sits at each
 * adapter position, rather than assuming an order.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.detail.MyAppViewInavderImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInavderManagerActivityTest {

    /**
     * Puts RxJava's default schedulers back, so the io-scheduler override made inside the test
     * does not reach later tests in the same JVM.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Two selfies are listed; one opens; one is saved to the gallery, the other deleted. */
    @Test
    public void listOpenSaveAndDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The save-to-gallery step writes into shared external storage, so write access is granted
        // up front.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The trampoline scheduler runs any work handed to Schedulers.io() on the calling thread,
        // so loading finishes synchronously.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // InlineExecutorService runs each AsyncTask's background step immediately, leaving only
        // the posted results for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // The folder is resolved under the private vault root, and mkdirs is needed because a
        // fresh Robolectric file system has no such folder.
        File folder = new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/Intruder selfie"));
        folder.mkdirs();
        // Contents 1 and 2 make the two files differ by one byte, so the later byte comparison
        // proves which file was copied.
        selfie(folder, "Picture_1.jpg", 1);
        selfie(folder, "Picture_2.jpg", 2);

        MyInavderManagerActivity screen = Robolectric.buildActivity(MyInavderManagerActivity.class).setup().get();
        // Lets the posted result of the initial load reach the adapter before the list is laid
        // out.
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.recyclerView;
        // RecyclerView creates view holders only during layout; an exact 480x800 measure and
        // layout gives both rows real holders, where findViewHolderForAdapterPosition would
        // otherwise return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());

        // A tap opens the viewer at that selfie.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click only records the started intent in the shadow, so the viewer is built by hand
        // from that intent.
        Intent open = shadowOf(screen).getNextStartedActivity();
        MyAppViewInavderImageActivity viewer = Robolectric.buildActivity(MyAppViewInavderImageActivity.class, open).setup().get();
        assertEquals(MyInavderManagerActivity.mListPhotos.get(1).uri, viewer.currentPhoto.uri);

        // Long press selects; save copies the selfie into the gallery's folder and clears the selection.
        String savedName = MyInavderManagerActivity.mListPhotos.get(0).name;
        // The name at position 0 was read first because mListPhotos is static and is reloaded
        // after each action; the long press then enters selection mode, which shows the bottom
        // bar.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(View.VISIBLE, screen.llBottomNavContainer.getVisibility());
        tapAndConfirm(screen, R.id.tv_save_to_gallery);
        // The copy is expected under Pictures/Intruder selfie with the same file name as in the
        // vault.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Intruder selfie/" + savedName);
        assertArrayEquals(Files.readAllBytes(new File(folder, savedName).toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(View.GONE, screen.llBottomNavContainer.getVisibility());
        assertEquals(app.getString(R.string.msg_success), ShadowToast.getTextOfLatestToast());

        // A selfie that can't be written there is not reported as saved.
        new File(saved.getParentFile(), MyInavderManagerActivity.mListPhotos.get(1).name).mkdirs();
        // A directory now sits where this selfie's copy would go, so writing the file there fails
        // and the failure message must be the latest toast.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        tapAndConfirm(screen, R.id.tv_save_to_gallery);
        assertEquals(app.getString(R.string.msg_failure_handle), ShadowToast.getTextOfLatestToast());

        // Delete removes the selected selfie and the list reloads.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Captured before the delete, because the list reloads afterwards; this path is the vault
        // file that must be gone.
        String deletedUri = MyInavderManagerActivity.mListPhotos.get(1).uri;
        tapAndConfirm(screen, R.id.tv_delete);
        assertFalse(new File(deletedUri).exists());
        // One row remains, and since savedName is still at position 0, the deleted file was the
        // other selfie.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(savedName, MyInavderManagerActivity.mListPhotos.get(0).name);
    }

    /**
     * Writes a five-byte file in which only the third byte comes from content; the other bytes are
     * fixed.
     */
    private static void selfie(File folder, String name, int content) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) content, (byte) 0xFF, (byte) 0xD9});
        }
    }

    /**
     * Idles first so anything pending from the previous step runs before the click, then presses
     * the shown AlertDialog's positive button and idles again so the posted work and toast land.
     */
    private static void tapAndConfirm(MyInavderManagerActivity screen, int viewId) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(viewId).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
