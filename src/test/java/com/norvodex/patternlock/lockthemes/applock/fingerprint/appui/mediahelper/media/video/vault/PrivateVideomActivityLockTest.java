/*
 * Covers the video vault under Robolectric in three flows. One flow hides a MediaStore video,
 * plays it and moves it back out from the player. Another moves out and deletes in edit mode in a
 * vault album of three, and the third deletes from the player. setUp resets library statics and
 * makes AsyncTasks run inline. putVideoInMediaStore makes real files behind MediaStore rows, and
 * albumOfThreeInVault builds a vault state without the UI. Each step is a click followed by an
 * idle, and confirm presses a dialog's positive button. runJob checks the pending job by service
 * and then calls that service's onHandleWork with the list read from a presenter.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.GalleryVideoActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.MySelectVideosActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.LetsMyDetailAlbumVideoInVaultActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.LockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import norvodex.patternlock.lockthemes.applock.R;

import static com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir.LockPicturesTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivateVideomActivityLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Storage granted, AsyncTasks run at once. Library statics outlive a test: JobIntentService
     * keeps the JobScheduler it enqueues to per service (each test has a new application), and
     * butterknife takes clicks again only after a main-looper message that a test may have left.
     */
    @Before
    public void setUp() throws Exception {
        // Reflection is needed because the map is private; clearing it drops every cached enqueuer
        // at once.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        // Setting the private static flag to true lets this test's first click through even when
        // an earlier test ended before the re-enable message ran.
        Field clicksOn = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksOn.setAccessible(true);
        clicksOn.setBoolean(null, true);
        // Runnable::run executes each AsyncTask's background work on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * measure(0, 0) is an UNSPECIFIED spec, and laying out at 1080x1920 creates the child views;
     * getChildAt indexes laid-out children, which equals the adapter position only while the rows
     * up to it are on screen from the top.
     */
    static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(position));
    }

    static void click(View view) {
        view.performClick();
        // Butterknife takes the next click only after the main looper has run.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The cast needs the latest dialog to be an AppCompat AlertDialog.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * JobScheduler keeps no work under Robolectric, so the job the app enqueued is checked by its
     * service and then run with the list the app handed on.
     */
    void runJob(Class<?> service, ArrayList<LockAppMediaObj> list) {
        // Collects the class names of all pending jobs, so the check does not depend on a job id.
        List<String> services = new ArrayList<>();
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            services.add(job.getService().getClassName());
        }
        assertTrue(services.contains(service.getName()));
        Intent work = new Intent().putParcelableArrayListExtra("MEDIA_OBJECT_LIST", list);
        // Any class other than LockMediaService goes to the UnlockMediaService branch.
        if (service == LockMediaService.class) {
            Robolectric.buildService(LockMediaService.class).create().get().onHandleWork(work);
        } else {
            Robolectric.buildService(UnlockMediaService.class).create().get().onHandleWork(work);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void hideOneVideoPlayItAndMoveItOut() throws Exception {
        File video = putVideoInMediaStore();

        PrivateVideomActivityLock vault = Robolectric.buildActivity(PrivateVideomActivityLock.class).setup().get();
        // A fresh vault starts with no albums.
        assertTrue(vault.mPairAlbums.isEmpty());
        click(vault.findViewById(R.id.btn_add));
        GalleryVideoActivityApp gallery = next(vault);
        // The single video makes one device album.
        assertEquals(1, gallery.mPairAlbums.size());
        tap(gallery.rvGallery, 0);
        MySelectVideosActivityApp select = next(gallery);
        // In the pick screen, tapping the only row selects it.
        tap(select.rvVideos, 0);
        // Copied before confirming, because this list is what runJob hands to the service.
        ArrayList<LockAppMediaObj> chosen = new ArrayList<>(select.mSelectVideoPresenter.mListNeedPrivate);
        click(select.findViewById(R.id.btn_ok));
        confirm();
        assertEquals(select.mSelectVideoPresenter.mAlbumName, select.mToolbar.tvTitle.getText().toString()); // no count: none selected
        runJob(LockMediaService.class, chosen);

        // After the job, the original file is gone and the pick screen has dropped its row.
        assertFalse(video.exists());
        assertTrue(select.mPairVideos.isEmpty());
        assertTrue(select.isFinishing()); // the emptied album closes the pick screen
        assertEquals(1, vault.mPairAlbums.size());
        // The vault album is named after the original folder, Movies/Trip.
        assertEquals("Trip", vault.mPairAlbums.get(0).name);
        tap(vault.rvPhotoVault, 0);
        LetsMyDetailAlbumVideoInVaultActivity album = next(vault);
        assertEquals(1, album.mVideos.size());
        String inVault = album.mVideos.get(0).uri;
        // The vault copy is checked by prefix to sit under the private vault root.
        assertTrue(inVault.startsWith(MyAppLockDataFileManager.pathPrivateVaultFolder() + "/"));
        assertTrue(new File(inVault).exists());

        tap(album.rvVideos, 0);
        MyDetailVideoActivity player = next(album);
        // The shadow VideoView records the path it was given, and playback is expected to have
        // started on open.
        assertEquals(inVault, shadowOf(player.videoView).getVideoPath());
        assertTrue(player.videoView.isPlaying());
        click(player.findViewById(R.id.img_unlock));
        confirm();
        ArrayList<LockAppMediaObj> moveOut = new ArrayList<>();
        moveOut.add(player.currentVideo);
        runJob(UnlockMediaService.class, moveOut);

        assertTrue(video.exists());
        assertFalse(new File(inVault).exists());
        // With its only video moved out, the player and album screens both close and the vault
        // lists no albums.
        assertTrue(player.isFinishing());
        assertTrue(album.isFinishing());
        assertTrue(vault.mPairAlbums.isEmpty());
    }

    @Test
    public void albumEditModeMovesOutAndDeletesTheSelectedVideo() throws Exception {
        List<File> originals = new ArrayList<>();
        LetsMyDetailAlbumVideoInVaultActivity album = albumOfThreeInVault(originals);
        assertEquals(3, album.mVideos.size());

        // imgRight enters edit mode, so the next row tap selects the row rather than opening it.
        click(album.mToolbar.imgRight);
        tap(album.rvVideos, 0);
        ArrayList<LockAppMediaObj> chosen = new ArrayList<>(album.mDetailVaultPresenter.mListVideoSelected);
        assertEquals(1, chosen.size());
        click(album.findViewById(R.id.img_unlock));
        confirm();
        runJob(UnlockMediaService.class, chosen);
        assertEquals(2, album.mVideos.size());
        // Exactly one of the three original files was restored to its MediaStore path.
        assertEquals(1, originals.stream().filter(File::exists).count());

        // Moving out went back to view mode; the right icon turns edit mode on again.
        click(album.mToolbar.imgRight);
        tap(album.rvVideos, 1);
        // The path is captured before deleting, because the list shrinks afterwards.
        File deleted = new File(album.mVideos.get(1).uri);
        click(album.findViewById(R.id.img_trash));
        confirm();
        assertFalse(deleted.exists());
        assertEquals(1, album.mVideos.size());
        // Deleting restores nothing, so still only one original exists.
        assertEquals(1, originals.stream().filter(File::exists).count());
    }

    @Test
    public void deleteInThePlayerShowsThePreviousVideo() throws Exception {
        LetsMyDetailAlbumVideoInVaultActivity album = albumOfThreeInVault(new ArrayList<>());
        LockAppMediaObj second = album.mVideos.get(1);

        // Opens the last of the three videos, index 2.
        tap(album.rvVideos, 2);
        MyDetailVideoActivity player = next(album);
        click(player.findViewById(R.id.img_trash));
        confirm();
        // Deleting index 2 leaves two videos, and focus steps back to index 1, so the player shows
        // what was the second video.
        assertEquals(2, player.mVideoDetailPresenter.mVideos.size());
        assertEquals(1, player.mVideoDetailPresenter.mIdCurFocus);
        assertEquals(second.uri, player.currentVideo.uri);
    }

    /** Moves three videos of one album into the vault and opens that album from the vault screen. */
    private LetsMyDetailAlbumVideoInVaultActivity albumOfThreeInVault(List<File> originals) throws Exception {
        for (int i = 0; i < 3; i++) {
            originals.add(putVideoInMediaStore());
        }
        // PatternLockUtils reads the videos through the content resolver; get(0) is the Trip
        // album, since all three share that folder.
        ArrayList<LockAppMediaObj> videos = new ArrayList<>(PatternLockUtils.getAlbumAndVideoByContentResolver(app, null).get(0).getMediaList());
        // Enqueuing through the service leaves a pending job for runJob's check, and runJob then
        // does the work.
        LockMediaService.enqueueWork(app, videos);
        runJob(LockMediaService.class, videos);
        // The vault activity is built after the job, so its first load already sees the album.
        PrivateVideomActivityLock vault = Robolectric.buildActivity(PrivateVideomActivityLock.class).setup().get();
        tap(vault.rvPhotoVault, 0);
        return next(vault);
    }

    /**
     * Robolectric's FakeMediaProvider picks the file's path itself; the test writes the file there
     * and names the row after it, as a device's media scanner would.
     */
    private File putVideoInMediaStore() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "trip.mp4");
        // Every call uses the same name and folder; the actual path comes from the provider and is
        // read back from DATA.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/Trip");
        Uri row = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = app.getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        // The provider only records the row, so the folder and a four-byte file are created here.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        // The row is then renamed to the file name the provider chose, so the name in MediaStore
        // matches the file on disk.
        values.clear();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        app.getContentResolver().update(row, values, null, null);
        return file;
    }
}
