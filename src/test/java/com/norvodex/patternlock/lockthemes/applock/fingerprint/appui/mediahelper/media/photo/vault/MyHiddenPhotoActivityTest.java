/*
 * Walks the photo vault through a full cycle under Robolectric. Two JPEGs are put into a fake
 * MediaStore, picked through the vault's add flow, hidden, shown, rotated, moved back out and
 * deleted. Screens are chained by start, which reads the intent each one started and builds the
 * next activity from it. The click and tap helpers lay out lists and idle the main looper so
 * posted work and click guards settle. JobScheduler does not run the jobs, so the test checks
 * which service was scheduled and calls onHandleWork itself with the same parcelable list. It then
 * asserts the files, the extension-mapping file and the activities' public lists.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.LockDetailAlbumMediaInVaultActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.LockMyDetailPhotoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.LockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyHiddenPhotoActivityTest {

    /**
     * Robolectric gives each test its own Application, and this field reads it when the test
     * instance is created.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hide two device photos, see the album, rotate one, move one out, delete the other. */
    @Test
    public void hideRotateMoveOutAndDelete() throws Exception {
        // Both read and write external storage are granted, so listing and moving the files is
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers Robolectric's FakeMediaProvider under the MediaStore authority so the
        // content-resolver inserts and queries below work.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Both land in the same Pictures/Trip folder, so they form one album with two entries.
        File a = putImage("a.jpeg"), b = putImage("b.jpeg");

        // The vault's add button opens the device albums; the album opens the picker.
        MyHiddenPhotoActivity vault = Robolectric.buildActivity(MyHiddenPhotoActivity.class).setup().get();
        tap(vault, R.id.btn_add);
        GalleryAppMediaActivity gallery = start(vault, GalleryAppMediaActivity.class);
        // Only Pictures/Trip holds images, so position 0 is that album.
        click(gallery, R.id.rv_gallery, 0, R.id.cv_container);
        LockSelectMediaActivity select = start(gallery, LockSelectMediaActivity.class);
        // Select-all from the options menu fills the presenter's list of photos to hide.
        shadowOf(select).clickMenuItem(R.id.action_select_all);
        // A copy is taken because this exact list is later handed to the service by hand.
        ArrayList<LockAppMediaObj> picked = new ArrayList<>(select.presenter.mListPhotoNeedPrivate);
        assertEquals(2, picked.size());
        tap(select, R.id.btn_ok);
        confirm();
        // Job id 12 must be pending for LockMediaService; the job is only checked here, not run.
        assertEquals(LockMediaService.class.getName(), app.getSystemService(JobScheduler.class).getPendingJob(12).getService().getClassName());

        // The job's work: the files move into the vault under encoded names, the extension is kept aside.
        Robolectric.buildService(LockMediaService.class).create().get()
                .onHandleWork(new Intent().putParcelableArrayListExtra("MEDIA_OBJECT_LIST", picked));
        // Lets results the service posted to the main thread reach the vault screen, which is
        // still open.
        ShadowLooper.idleMainLooper();
        assertFalse(a.exists() || b.exists());
        // Vault files go under one folder per original parent directory and per media type, both
        // names Base64-encoded with TextHideUtils, so both hidden photos share this folder.
        File typeFolder = new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/ZG9udF9yZW1vdmU=/.vault/"
                + TextHideUtils.encodeStringToBase64(a.getParent()) + "/" + TextHideUtils.encodeStringToBase64(".photo")));
        assertEquals(2, typeFolder.list().length);
        // The mapping file is stored Base64-encoded; decoded, it maps each bare name to its
        // extension, for example "a" to ".jpeg", and the assert message shows the whole text on
        // failure.
        String mapping = TextHideUtils.decodeBase64ToString(AppLockUtils.readTextInFile(MyAppLockDataFileManager.getExtensionMappingFile()));
        assertTrue(mapping, mapping.contains("\"a\":\".jpeg\"") && mapping.contains("\"b\":\".jpeg\""));
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(12));

        // The vault lists the album; it opens, and its first photo opens in the pager.
        assertEquals(2, vault.mPairAlbums.get(0).getMediaList().size());
        click(vault, R.id.rv_vault, 0, R.id.cv_container);
        LockDetailAlbumMediaInVaultActivity album = start(vault, LockDetailAlbumMediaInVaultActivity.class);
        click(album, R.id.rv_photos, 0, R.id.cv_container);
        LockMyDetailPhotoActivity detail = start(album, LockMyDetailPhotoActivity.class);
        // Kept as the photo under test for rotate and move-out; its uri is the vault file's path.
        LockAppMediaObj shown = detail.currentPhoto;

        // Rotate right writes the orientation into the vault file.
        tap(detail, R.id.img_more);
        tap(detail, R.id.btn_rotate_right);
        // ExifInterface reads the orientation tag back from the vault file; the default 0 or any
        // other value fails the check.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, new ExifInterface(shown.uri).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));

        // Move out: back in its original folder with its own name and extension.
        tap(detail, R.id.img_unlock);
        confirm();
        // Move-out schedules job id 15 for UnlockMediaService, which is again run by hand below.
        assertEquals(UnlockMediaService.class.getName(), app.getSystemService(JobScheduler.class).getPendingJob(15).getService().getClassName());
        ArrayList<LockAppMediaObj> out = new ArrayList<>();
        out.add(shown);
        Robolectric.buildService(UnlockMediaService.class).create().get()
                .onHandleWork(new Intent().putParcelableArrayListExtra("MEDIA_OBJECT_LIST", out));
        ShadowLooper.idleMainLooper();
        // The restored file takes shown.name plus the extension kept in the mapping, in a's
        // original folder.
        assertTrue(new File(a.getParent(), shown.name + ".jpeg").exists());
        // One file is left in the vault folder: the other photo.
        assertEquals(1, typeFolder.list().length);

        // Back in the album, select all and delete the other: the vault is empty again.
        detail.onBackPressed();
        // Robolectric does not deliver results between hand-built activities, so the detail
        // screen's result is fed to the album with receiveResult.
        shadowOf(album).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // After the result, the album lists only the photo still hidden.
        assertEquals(1, album.mPhotos.size());
        // img_right turns on edit mode, in which select-all and trash act on the album.
        tap(album, R.id.img_right);
        tap(album, R.id.img_select_all);
        tap(album, R.id.img_trash);
        confirm();
        assertEquals(0, typeFolder.list().length);
        // With nothing left, the album screen finishes itself.
        assertTrue(album.isFinishing());
    }

    /** Puts a small JPEG into the device's MediaStore (Pictures/Trip) and returns its file. */
    private File putImage(String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Trip");
        // FakeMediaProvider chooses the file path for the row, so the DATA column is read back to
        // learn where to write.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The provider only records the row, so the folder and file have to be created here.
        file.getParentFile().mkdirs();
        // An 8x8 RGB image written by ImageIO gives a real JPEG that ExifInterface can later edit.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Checks that the next intent the source screen started names the expected class, then builds
     * and sets up that activity from it; if no intent was started, next is null and the test fails
     * there.
     */
    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Lays the list out at 480x800 so the row at position has a view holder, clicks the child view
     * inside that row, then idles the looper.
     */
    private static void click(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a view, then lets the main looper run (butterknife drops a second click until then). */
    private static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Presses the positive button of the latest AlertDialog and lets its posted work run; a dialog
     * must have been shown.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
