/*
 * End-to-end Robolectric tests of the video vault, using the same file and MediaStore setup and
 * the same next helper as the photo tests. Videos are reached from the home tile titled
 * title_private_video and hidden through MyVideosGallery. Hidden videos move into
 * MyVideosGallery.hideVideo, their original paths are stored in the Videos table, and each gets a
 * MediaStore delete. Tapping a hidden video sends a view intent through the app's content
 * provider, and unhiding restores the file and its MediaStore entry.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.VaultDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import norvodex.patternlock.lockthemes.applock.R;

import static com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir.LockPicturesTest.deviceMedia;
import static com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir.LockPicturesTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockVideosTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hideTwoVideosPlayOneAndUnhideOne() throws Exception {
        List<String> paths = deviceMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/a.mp4", "Movies/b.mp4");
        String v1 = paths.get(0), v2 = paths.get(1);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());

        // From the home screen's video vault tile.
        MainActivityHomeLock home = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        ArrayList<View> tiles = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(tiles, home.getString(R.string.title_private_video), View.FIND_VIEWS_WITH_TEXT);
        tiles.get(0).performClick();
        LockVideos vault = next(home);
        assertEquals(View.VISIBLE, vault.lay_nodata.getVisibility());

        vault.addButton.performClick();
        MyVideosGallery gallery = next(vault);
        // The gallery lists the stubbed video paths in cursor order.
        assertEquals(paths, gallery.videosPaths);
        gallery.gridView.getChildAt(0).performClick();
        gallery.gridView.getChildAt(1).performClick();
        gallery.lockImagebutton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(new File(v1).exists());
        assertTrue(new File(MyVideosGallery.hideVideo, "b.mp4").exists());
        // There are two deletes, one per video, and the second one carries v2.
        assertEquals(2, resolver.getDeleteStatements().size());
        assertEquals(v2, resolver.getDeleteStatements().get(1).getSelectionArgs()[0]);
        VaultDB db = new VaultDB(app).open();
        // VaultDB's lookup methods read only the Images table, so the Videos row is read with raw
        // SQL on its open database.
        Cursor rows = db.database.rawQuery("SELECT filepath FROM Videos WHERE filename=?", new String[]{"a.mp4"});
        assertTrue(rows.moveToFirst());
        assertEquals(v1, rows.getString(0));
        rows.close();

        LockVideos shown = next(gallery);
        assertEquals(2, shown.gridView.getChildCount());
        // The path is taken before the click, so the provider's answer can be compared with the
        // file.
        File played = new File(shown.photosPaths.get(1));
        shown.gridView.getChildAt(1).performClick();
        Intent play = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals(app.getPackageName() + ".provider", play.getData().getAuthority());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying that URI returns the vault file's own name and byte length, which shows the URI
        // maps to that file.
        Cursor file = app.getContentResolver().query(play.getData(), null, null, null, null);
        assertTrue(file.moveToFirst());
        assertEquals(played.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(played.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        file.close();

        File hidden = new File(shown.photosPaths.get(0));
        // The original path is the one that ends with the vault file's name. This works here
        // because a.mp4 and b.mp4 differ.
        String original = v1.endsWith(hidden.getName()) ? v1 : v2;
        shown.gridView.getChildAt(0).performLongClick();
        shown.unlockImagebutton.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(new File(original).exists());
        assertFalse(hidden.exists());
        assertEquals(original, resolver.getInsertStatements().get(0).getContentValues().getAsString("_data"));
        // The restored video is inserted into the video collection, not the images one.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        rows = db.database.rawQuery("SELECT filepath FROM Videos WHERE filename=?", new String[]{hidden.getName()});
        // After unhiding, no row remains for the vault name.
        assertFalse(rows.moveToFirst());
        rows.close();
        assertEquals(1, shown.gridView.getChildCount());
    }

    @Test
    public void twoVideosOfOneNameFromTwoFoldersBothComeBack() throws Exception {
        // Two videos share the name a.mp4 but come from different folders.
        List<String> paths = deviceMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/a.mp4", "DCIM/Camera/a.mp4");
        MyVideosGallery gallery = Robolectric.buildActivity(MyVideosGallery.class).setup().get();
        gallery.gridView.getChildAt(0).performClick();
        gallery.gridView.getChildAt(1).performClick();
        gallery.lockImagebutton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        ShadowLooper.idleMainLooper();

        // Everything in the vault goes back (the vault folder is static, so an earlier test may
        // have left a video in it).
        LockVideos shown = next(gallery);
        // The long click plus clicks on every other tile select everything in the vault.
        shown.gridView.getChildAt(0).performLongClick();
        for (int i = 1; i < shown.gridView.getChildCount(); i++) {
            shown.gridView.getChildAt(i).performClick();
        }
        shown.unlockImagebutton.performClick();
        ShadowLooper.idleMainLooper();
        // Both same-named videos must return to their own folders.
        for (String path : paths) {
            assertTrue(path, new File(path).exists());
        }
    }
}
