/*
 * End-to-end Robolectric tests of the theme store. Each test walks from home or the store through
 * the screens that change the lock theme and drives them with clicks, touches and handed-back
 * results. It then builds the unlock screen to check that the new background, pattern, or DIY
 * photos and password took effect. setUp clears two preference singletons, registers Picasso's
 * provider and stores a finished setup with OLD_PATTERN as the password; tearDown clears the
 * singletons again. Screens are chained by reading each started intent from the previous
 * activity's shadow and building the next activity with it. An in-memory content provider answers
 * the media store queries for the DIY test.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvodex.lock.themes.MyResourceThemeHelper;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.custom.diy.MyDiyView;
import com.norvodex.lock.themes.custom.diy.MyDiyViewWithIndicator;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.LetsDiySetupActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.AppDiySetupConfirmPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.MyGalleryPhotoDiyActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.AppDiySelectPhotosActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.MyThemeInSubjectActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeLockStoreActivityTest {
    // Cells of the 3x3 grid, row by row: the set-up pattern is the top row then down the right.
    private static final int[] OLD_PATTERN = {0, 1, 2, 5};
    /**
     * Bottom row then up to the right; it shares only cell 5 with OLD_PATTERN, so unlocking with
     * one and not the other shows which is stored.
     */
    private static final int[] NEW_PATTERN = {6, 7, 8, 5};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both singletons are cleared so getInstance rebuilds them from this test's Application
        // instead of keeping an earlier test's preferences.
        PreferencesThemeHelperLock.mInstance = null;
        MyResourceThemeHelper.instance = null;
        // The host creates manifest providers only when asked; Picasso needs its own at start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Marks setup as finished, so the unlock screen built at the end shows the lock instead of
        // forwarding to setup.
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
        // OLD_PATTERN in the pattern view's JSON form, one point per dot with pointX the row and
        // pointY the column: (0,0),(0,1),(0,2),(1,2) are cells 0, 1, 2 and 5.
        PreferencesThemeHelperLock.getInstance(app).prefsTheme.edit().putString("UNLOCK_PASSWORD",
                "[{\"pointX\":0,\"pointY\":0},{\"pointX\":0,\"pointY\":1},{\"pointX\":0,\"pointY\":2},{\"pointX\":1,\"pointY\":2}]").commit();
    }

    @After
    public void tearDown() {
        PreferencesThemeHelperLock.mInstance = null;
        MyResourceThemeHelper.instance = null;
    }

    @Test
    public void newPatternThroughTheStoreReplacesTheOldOne() {
        MainActivityHomeLock home = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        home.findViewById(R.id.item_change_pass).performClick();
        // Advancing the main looper 300 ms runs anything the click scheduled within that time, so
        // the store's intent is there to read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent storeIntent = shadowOf(home).getNextStartedActivity();
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class, storeIntent).setup().get();

        // The change-pattern button lists the pattern backgrounds; the wallpaper of item 2 is
        // picked, and the dialog's positive button starts the password change screen.
        store.btnchangepattern.performClick();
        ShadowLooper.idleMainLooper();
        clickItem(store.laybackgrounds, 2, R.id.ivWallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent changeIntent = shadowOf(store).getNextStartedActivity();
        assertEquals(ChangePasswordThemeActivity.class.getName(), changeIntent.getComponent().getClassName());

        ChangePasswordThemeActivity change = Robolectric.buildActivity(ChangePasswordThemeActivity.class, changeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        View patternView = change.findViewById(R.id.pv_setup_pattern);
        // The new pattern is drawn twice, to enter it and then to confirm it; only after the
        // second does the change screen finish.
        draw(patternView, NEW_PATTERN);
        draw(patternView, NEW_PATTERN);
        assertTrue(change.isFinishing());
        // Robolectric does not pass results between activities, so the change screen's result code
        // is handed to the store by hand, and the store then finishes.
        shadowOf(store).receiveResult(changeIntent, shadowOf(change).getResultCode(), null);
        assertTrue(store.isFinishing());

        StartupMyActivityLock unlock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        UnlockAppViewApp unlockView = unlock.mUnlockAppView;
        // the third pattern background (index 8) is bg9
        assertEquals(R.drawable.bg9, shadowOf(unlockView.mImgBackground.getBackground()).getCreatedFromResId());
        // The old pattern now starts nothing, and the new one opens home, so the change replaced
        // the stored password rather than adding to it.
        draw(unlockView.mPatternViewWithIndicator.patternLockView, OLD_PATTERN);
        assertNull(shadowOf(unlock).getNextStartedActivity());
        draw(unlockView.mPatternViewWithIndicator.patternLockView, NEW_PATTERN);
        assertEquals(MainActivityHomeLock.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subjectThemeAppliedShowsOnTheUnlockScreen() {
        // An installed theme package with one pattern theme whose background is bg10.
        final String pkg = "com.tohsoft.applock.nature";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        final Resources own = app.getResources();
        // Resources for the package: getIdentifier drops the package name and separator from the
        // asked name, so "<package>:drawable/bg1" becomes "drawable/bg1" and maps to bg10. Any
        // name not listed gives 0. The theme-count string is routed to app_name's id, and
        // getString turns that id into "1", so the package offers exactly one pattern theme.
        ShadowPackageManager.resources.put(pkg, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String defType, String defPackage) {
                String item = name.substring(pkg.length() + 1);
                return item.equals("string/themes_size_pattern") ? R.string.app_name
                        : item.equals("drawable/bg1") || item.equals("drawable/pattern_preview1") ? R.drawable.bg10 : 0;
            }

            @Override
            public String getString(int id) {
                return id == R.string.app_name ? "1" : super.getString(id);
            }
        });

        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        RecyclerView subjects = store.mPatternFrm.mRecyclerView;
        // the Default subject shows its themes by their backgrounds
        clickItem(subjects, 0, R.id.view_container);
        MyThemeInSubjectActivityApp defaults = Robolectric.buildActivity(MyThemeInSubjectActivityApp.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        // Child 1 is the second default theme, and its thumbnail is bg2.
        ImageView thumb = defaults.rvThemes.getChildAt(1).findViewById(R.id.img_theme);
        assertEquals(R.drawable.bg2, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        // "Holidays" is not installed and brings no themes: the download prompt shows
        clickItem(subjects, 3, R.id.view_container);
        // No activity is started, and the dialog's message names the missing subject.
        assertNull(shadowOf(store).getNextStartedActivity());
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(prompt.getText().toString().contains("Holidays"));

        // Subject 4 is the installed package; its screen lists the one theme the package reports.
        clickItem(subjects, 4, R.id.view_container);
        Intent subjectIntent = shadowOf(store).getNextStartedActivity();
        MyThemeInSubjectActivityApp subject = Robolectric.buildActivity(MyThemeInSubjectActivityApp.class, subjectIntent).setup().get();
        assertEquals(1, subject.mAdapter.getItemCount());
        // Picking that theme starts the password change screen, and entering the new pattern twice
        // applies it.
        clickItem(subject.rvThemes, 0, R.id.cv_container);
        Intent changeIntent = shadowOf(subject).getNextStartedActivity();
        ChangePasswordThemeActivity change = Robolectric.buildActivity(ChangePasswordThemeActivity.class, changeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        draw(change.findViewById(R.id.pv_setup_pattern), NEW_PATTERN);
        draw(change.findViewById(R.id.pv_setup_pattern), NEW_PATTERN);
        assertTrue(change.isFinishing());

        StartupMyActivityLock unlock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        // The unlock screen's background is the package's drawable/bg1, which getIdentifier mapped
        // to bg10.
        assertEquals(R.drawable.bg10, shadowOf(unlock.mUnlockAppView.mImgBackground.getBackground()).getCreatedFromResId());
    }

    @Test
    public void diyThemeFromPhotosOnTheDeviceUnlocksWithItsPassword() throws Exception {
        // Ten 4x4 PNGs are written to a Diy folder under Pictures. Each also gets a row in the
        // provider registered for MediaStore's authority, so the gallery finds them as files with
        // media rows.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Diy");
        dir.mkdirs();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            File photo = new File(dir, "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(photo.getPath());
            ContentValues values = new ContentValues();
            // Ids start at 1, matching the 1-based ids the provider's insert returns.
            values.put(MediaStore.MediaColumns._ID, i + 1);
            values.put(MediaStore.MediaColumns.DATA, photo.getPath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, photo.getName());
            values.put(MediaStore.MediaColumns.SIZE, photo.length());
            // the gallery lists the newest first: p0 is the newest
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, 2000000000L - i);
            // All ten rows share one bucket id made from the folder path, so they form a single
            // album, which is item 0 in the gallery.
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, dir.getPath().hashCode());
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, dir.getName());
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The storage permission is granted before the store starts, so the DIY flow finds it
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        ((TabLayout) store.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        View preview = store.mDiyFrm.mRecyclerView.getChildAt(1).findViewById(R.id.img_item_theme_preview);
        assertEquals(R.drawable.diy_preview_2, shadowOf(preview.getBackground()).getCreatedFromResId());
        store.mDiyFrm.mRecyclerView.getChildAt(1).performClick();
        Intent letsIntent = shadowOf(store).getNextStartedActivity();
        assertEquals(1, letsIntent.getIntExtra("INDEX_THEME", -1));
        LetsDiySetupActivity lets = Robolectric.buildActivity(LetsDiySetupActivity.class, letsIntent).setup().get();
        assertEquals(R.drawable.diy_preview_2, shadowOf(lets.imgThemePreview.getDrawable()).getCreatedFromResId());
        lets.findViewById(R.id.btn_diy_select_photos).performClick();
        MyGalleryPhotoDiyActivity gallery = Robolectric.buildActivity(MyGalleryPhotoDiyActivity.class,
                shadowOf(lets).getNextStartedActivity()).setup().get();
        // Album 0 is opened, and positions 0 to 9 are picked in order. p0 has the largest
        // DATE_MODIFIED and the provider returns rows in insertion order, so the picks are p0 to
        // p9, the same order as paths.
        clickItem(gallery.rvGallery, 0, R.id.cv_container);
        AppDiySelectPhotosActivity select = Robolectric.buildActivity(AppDiySelectPhotosActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 10; i++) {
            clickItem(select.rvPhotos, i, R.id.cv_container);
        }
        select.confirmButton.performClick();
        AppDiySetupConfirmPassActivity confirm = Robolectric.buildActivity(AppDiySetupConfirmPassActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        MyDiyView grid = confirm.mDiyViewWithIndicator.mDiyView;
        // The confirm screen's grid has one child, the DIY layout for theme 1.
        assertEquals(1, grid.getChildCount());
        // A first entry of 3,1,4,1 and a differing 3,1,4,2 leave confirm disabled and
        // CURRENT_THEME_STYLE still at 0, so nothing is saved on a mismatch.
        tapDiy(grid, 3, 1, 4, 1);
        tapDiy(grid, 3, 1, 4, 2);
        assertFalse(confirm.mBtnConfirm.isEnabled());
        assertEquals(0, PreferencesThemeHelperLock.getInstance(app).prefsTheme.getInt("CURRENT_THEME_STYLE", 0));
        // Repeating 3,1,4,1 matches the first entry and enables confirm. Confirming ends the
        // chain, with the setup screen finishing with RESULT_OK.
        tapDiy(grid, 3, 1, 4, 1);
        confirm.mBtnConfirm.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lets.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lets).getResultCode());

        StartupMyActivityLock unlock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        UnlockAppViewApp unlockView = unlock.mUnlockAppView;
        // The unlock screen now shows the DIY view with theme 1 and the photo paths in picking
        // order. A wrong 1,1,1,1 starts nothing, and 3,1,4,1 opens home.
        assertEquals(View.VISIBLE, unlockView.mDiyViewWithIndicator.getVisibility());
        assertEquals(1, unlockView.mDiyViewWithIndicator.mTheme.themeId);
        assertEquals(paths, unlockView.mDiyViewWithIndicator.mDiyView.mListPathPhotos);
        tapDiy(unlockView.mDiyViewWithIndicator.mDiyView, 1, 1, 1, 1);
        assertNull(shadowOf(unlock).getNextStartedActivity());
        tapDiy(unlockView.mDiyViewWithIndicator.mDiyView, 3, 1, 4, 1);
        assertEquals(MainActivityHomeLock.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    /** The five-a-row DIY grid shows whole inside the DIY view's padding on a 360dp-wide screen. */
    @Test
    @Config(qualifiers = "w360dp")
    public void widestDiyGridFitsA360dpScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The DIY view is inflated alone and hosted by a bare activity, so only its own layout and
        // padding decide where its images land.
        MyDiyViewWithIndicator view = (MyDiyViewWithIndicator) activity.getLayoutInflater().inflate(R.layout.layout_stub_diy_view, null);
        view.setTheme((AppDiyTheme) AppThemeHelper.getInstance(activity).getTheme(3, 2));
        view.show();
        activity.setContentView(view);
        // Idling after setContentView runs layout, so the images have their widths before they are
        // measured.
        ShadowLooper.idleMainLooper();
        View last = view.findViewById(R.id.img_diy_4);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when none of the view shows. An equal visible width
        // means img_diy_4, the fifth image, is not cut off at the screen edge.
        assertTrue(last.getGlobalVisibleRect(shown));
        assertEquals(last.getWidth(), shown.width());
    }

    /** The device's media store: keeps the rows put in and answers queries with them. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows kept in insertion order; the id returned for each is its 1-based position.
         */
        private final ArrayList<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Selection, arguments and sort order are not applied: every row comes back in
            // insertion order. Each cursor row holds only the projection's columns, read from the
            // stored values, and a column the row lacks comes out null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Returns the uri with the new row's position appended: the first insert gives
            // ".../1", the tenth ".../10".
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void clickItem(RecyclerView list, int position, int viewId) {
        // Idles so the adapter has its data, scrolls so the holder at the position is bound, and
        // idles so layout runs. It then clicks the child view and idles so the click's work is
        // done. The position must have a bound holder after the scroll, or the lookup returns null
        // and the click throws.
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps images of the DIY grid by index. */
    private static void tapDiy(View grid, int... indices) {
        for (int i : indices) {
            // Ids are looked up by name in the view's package, so index 4 finds img_diy_4.
            // Duplicate indices tap the same image again. The looper is idled once, after all
            // taps.
            grid.findViewById(grid.getResources().getIdentifier("img_diy_" + i, "id", grid.getContext().getPackageName())).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Drags a finger over the cells (0-8, row by row) of a pattern view. */
    private static void draw(View patternView, int... cells) {
        // Every event shares one timestamp and has no metadata.
        long t = SystemClock.uptimeMillis();
        // Cell c is hit at the centre of its third, column c % 3 and row c / 3. On a 300x300 view,
        // cell 5 is x = 100 * 2.5 = 250 and y = 100 * 1.5 = 150.
        float cellWidth = patternView.getWidth() / 3f, cellHeight = patternView.getHeight() / 3f;
        for (int i = 0; i < cells.length; i++) {
            patternView.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    cellWidth * (cells[i] % 3 + 0.5f), cellHeight * (cells[i] / 3 + 0.5f), 0));
        }
        // The lift is sent at (0, 0), not at the last cell. It ends the gesture, and the looper is
        // idled so the view's result is handled before the caller checks.
        patternView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }
}
