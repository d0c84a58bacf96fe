/*
 * End-to-end Robolectric tests of the photo vault. deviceMedia writes real files to external
 * storage and answers the MediaStore images query with their paths. Each test then walks the
 * screens: the home tile, LockPictures, MyPictureGallery, a confirm dialog, LockPictures again,
 * and then ShowPicture or unhide. The tests check that hidden files move into
 * MyPictureGallery.hideImage, that MediaStore gets a delete by path, and that VaultDB keeps each
 * original path. Unhiding must put the file back, drop its row and insert the path into MediaStore
 * again. next and deviceMedia are public and static so the video tests reuse them.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.ShowPicture;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.VaultDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockPicturesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the screen that the given one started last, with the intent it used.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // The activity must have started a screen. If it has not, the intent is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The cast is unchecked, so a T that doesn't match the started class fails with
        // ClassCastException where the result is assigned.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void hideTwoPhotosOpenOneAndUnhideOne() throws Exception {
        List<String> paths = deviceMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg");
        String p1 = paths.get(0), p2 = paths.get(1);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());

        // From the home screen's photo vault tile.
        MainActivityHomeLock home = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        ArrayList<View> tiles = new ArrayList<>();
        // The vault tile is found by its visible title text, and the first match is clicked.
        home.getWindow().getDecorView().findViewsWithText(tiles, home.getString(R.string.title_private_photo), View.FIND_VIEWS_WITH_TEXT);
        tiles.get(0).performClick();
        LockPictures vault = next(home);
        // An empty vault shows lay_nodata.
        assertEquals(View.VISIBLE, vault.lay_nodata.getVisibility());

        vault.addButton.performClick();
        MyPictureGallery gallery = next(vault);
        // The gallery lists exactly the stubbed paths, in the cursor's order.
        assertEquals(paths, gallery.imagesPaths);
        gallery.gridView.getChildAt(0).performClick();
        gallery.gridView.getChildAt(1).performClick();
        gallery.lockImagebutton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        // Confirming with tvOK hides both photos. The AsyncTask runs inline, and idling flushes
        // the posted UI updates.
        ShadowLooper.idleMainLooper();

        // The original is gone, and the vault copy of b.jpg keeps the name it had.
        assertFalse(new File(p1).exists());
        assertTrue(new File(MyPictureGallery.hideImage, "b.jpg").exists());
        List<String> deleted = new ArrayList<>();
        // Every delete targets the images collection with the path as its first argument. Both
        // paths are expected in cursor order.
        for (ShadowContentResolver.DeleteStatement delete : resolver.getDeleteStatements()) {
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, delete.getUri());
            deleted.add(delete.getSelectionArgs()[0]);
        }
        assertEquals(paths, deleted);
        // A second VaultDB on the same file sees the rows the gallery wrote.
        VaultDB db = new VaultDB(app).open();
        assertEquals(p1, db.originalPath("a.jpg"));
        assertEquals(p2, db.originalPath("b.jpg"));

        // When hiding finishes, the gallery starts LockPictures, which lists both vault files.
        LockPictures shown = next(gallery);
        assertEquals(2, shown.gridView.getChildCount());
        shown.gridView.getChildAt(1).performClick();
        ShowPicture picture = next(shown);
        // Clicking the second tile opens ShowPicture at page index 1, over the same path list.
        assertEquals(1, picture.viewPager.getCurrentItem());
        assertEquals(shown.photosPaths, picture.mPaths);

        File hidden = new File(shown.photosPaths.get(0));
        // The original path is read before unhiding, because unhiding deletes the row.
        String original = db.originalPath(hidden.getName());
        // A long click starts selection with the first tile selected, and the unlock button acts
        // on that selection.
        shown.gridView.getChildAt(0).performLongClick();
        shown.unlockImagebutton.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(new File(original).exists());
        assertFalse(hidden.exists());
        assertNull(db.originalPath(hidden.getName()));
        // Exactly one MediaStore insert is made, and it registers the restored file by its
        // original _data path.
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(original, resolver.getInsertStatements().get(0).getContentValues().getAsString("_data"));
        assertEquals(1, shown.gridView.getChildCount());
    }

    @Test
    public void twoPhotosOfOneNameFromTwoFoldersBothComeBack() throws Exception {
        // Two files share the name a.jpg but come from different folders.
        List<String> paths = deviceMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/a.jpg", "Pictures/a.jpg");
        MyPictureGallery gallery = Robolectric.buildActivity(MyPictureGallery.class).setup().get();
        gallery.gridView.getChildAt(0).performClick();
        gallery.gridView.getChildAt(1).performClick();
        gallery.lockImagebutton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        ShadowLooper.idleMainLooper();

        // Everything in the vault goes back (the vault folder is static, so an earlier test may
        // have left a photo in it).
        LockPictures shown = next(gallery);
        // A long click on the first tile and clicks on the rest select every photo, however many
        // the vault holds.
        shown.gridView.getChildAt(0).performLongClick();
        for (int i = 1; i < shown.gridView.getChildCount(); i++) {
            shown.gridView.getChildAt(i).performClick();
        }
        shown.unlockImagebutton.performClick();
        ShadowLooper.idleMainLooper();
        // Each same-named photo must return to its own folder.
        for (String path : paths) {
            assertTrue(path, new File(path).exists());
        }
    }

    /**
     * Puts files on the device's storage, with the storage permission granted, and answers the
     * collection's MediaStore query with their paths. Robolectric's FakeMediaProvider follows
     * scoped storage: it refuses the `_data` insert and the `_data=?` delete on the collection that
     * this legacy-storage app makes, so it is taken away and the ContentResolver records those calls.
     * AsyncTasks run at once on the calling thread.
     */
    public static List<String> deviceMedia(Uri collection, String... files) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal("media", null);
        List<String> paths = new ArrayList<>();
        Object[][] rows = new Object[files.length][];
        for (int i = 0; i < files.length; i++) {
            // Paths are relative to external storage, and parent folders are created first. Each
            // file gets three bytes so it is not empty.
            File file = new File(Environment.getExternalStorageDirectory(), files[i]);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[]{1, 2, 3});
            out.close();
            paths.add(file.getPath());
            // Each cursor row has one column, _data, holding the absolute path.
            rows[i] = new Object[]{file.getPath()};
        }
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.MediaColumns.DATA));
        cursor.setResults(rows);
        // The cursor is bound to this collection URI only, so the images and videos queries are
        // stubbed separately. The returned paths are in argument order.
        shadowOf(app.getContentResolver()).setCursor(collection, cursor);
        return paths;
    }
}
