/*
 * Lets the user pick photos from the device's media store and moves the chosen files into a
 * dot-named folder on external storage, recording each one in VaultDB. onCreate fills imagesPaths
 * from MediaStore, and PictureAdapter shows that same list in a grid while it tracks selections by
 * position in a SparseBooleanArray. The lock button collects the selected paths and hands them to
 * LockAsync. The first time, while the "photo_hide" preference is still empty, a confirmation
 * dialog comes first. LockAsync moves or copies each file in the background and drops its
 * MediaStore row, then reopens LockPictures and finishes this activity.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.VaultDB;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class MyPictureGallery extends AppCompatActivity {
    /**
     * The trailing slash lets a file name be appended directly, as LockAsync does when it builds
     * each destination path.
     */
    public static final String hideImage =
            Environment.getExternalStorageDirectory() + "/.Applock/.Photos/";
    /**
     * Starts at zero for each activity instance and only rises in the copy branch of LockAsync;
     * that running value is written to "photo_count" as-is, not added to any earlier stored value.
     */
    public int count = 0;
    public GridView gridView;
    @BindView(R.id.lockImagebutton)
    public TextView lockImagebutton;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.laychosepic)
    public LinearLayout laychosepic;

    public PictureAdapter imageAdapter;
    /**
     * Filled once by getallGalleryimages and passed to PictureAdapter, whose mList then refers to
     * this same list object.
     */
    public ArrayList<String> imagesPaths = new ArrayList<>();
    /**
     * Stays null until LockAsync.onPreExecute creates it.
     */
    public ProgressDialog loading = null;

    /**
     * Returns the text after the last dot, or "" when the dot is first or last: "photo.jpg" has
     * dotPos 5 and length 9, so it gives "jpg"; ".nomedia" (dotPos 0) and "file." (dotPos 4 =
     * length-1) both give "".
     */
    public static String getFileExtension(String fileName) {
        int dotPos = fileName.lastIndexOf('.');
        return (dotPos <= 0 || dotPos >= fileName.length() - 1) ? "" : fileName.substring(dotPos + 1);
    }

    /**
     * The path with its extension replaced by newExtension, or newExtension added when it has none.
     */
    public static String withFileExtension(String source, String newExtension) {
        String target;
        String currentExtension = getFileExtension(source);
        if (currentExtension.equals("")) {
            target = Utils2.concatThreeStrings(source, ".", newExtension);
        } else {
            // Example: "/a/b.png" with "jpg" turns the quoted ".png" anchored at the end into
            // ".jpg", giving "/a/b.jpg"; quoting keeps any regex characters in either extension
            // literal.
            target = source.replaceFirst(Pattern.quote("." + currentExtension) + "$", Matcher.quoteReplacement("." + newExtension));
        }
        return target;
    }

    public static boolean renameFileExtension(String source, String newExtension) {
        // Returns File.renameTo's result; on false the file keeps its old name.
        return new File(source).renameTo(new File(withFileExtension(source, newExtension)));
    }

    /**
     * Shown only on first use; the hide work starts when OK is tapped, not when the dialog opens.
     */
    public void addMessageDailogue(final ArrayList<String> mTempArry) {
        final Dialog customDialog = new Dialog(this);
        Window dialogwindow = customDialog.getWindow();
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogwindow.setBackgroundDrawableResource(android.R.color.transparent);
        customDialog.setContentView(R.layout.hide_dialog);
        // A zero from getBackBitmap falls back to white; any other value is used directly as the
        // dialog background color.
        if (PatternLockUtils.getBackBitmap(this, "pattern_bg") == 0) {
            ((RelativeLayout) customDialog.findViewById(R.id.laydialog)).setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (PatternLockUtils.getBackBitmap(this, "pattern_bg") != 0) {
            ((RelativeLayout) customDialog.findViewById(R.id.laydialog)).setBackgroundColor(PatternLockUtils.getBackBitmap(this, "pattern_bg"));
        }
        ((TextView) customDialog.findViewById(R.id.tvOK)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                customDialog.dismiss();
                // The vault folder must exist before the task renames or copies files into it.
                MyPictureGallery.this.createImageDir();
                new LockAsync(mTempArry).execute(new Void[0]);
            }
        });
        customDialog.show();
    }

    public boolean copyFile(File src, File dst) throws IOException {
        // Identical absolute paths report success without opening streams, because opening dst for
        // output would truncate the file about to be read.
        if (src.getAbsolutePath().toString().equals(dst.getAbsolutePath().toString())) {
            return true;
        }
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inStream.read(buffer);
            // read returns -1 at end of stream, so any value of zero or less ends the copy and
            // closes both streams.
            if (read <= 0) {
                inStream.close();
                outStream.close();
                return true;
            }
            outStream.write(buffer, 0, read);
        }
    }

    /**
     * Keeps the aspect ratio by using the smaller of the two ratios: a 4000x3000 image with
     * maxImageSize 1000 gives ratio min(0.25, 0.333) = 0.25, so 1000x750; images smaller than the
     * limit are scaled up.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / ((float) realImage.getWidth()), maxImageSize / ((float) realImage.getHeight()));
        return Bitmap.createScaledBitmap(realImage, Math.round(((float) realImage.getWidth()) * ratio), Math.round(((float) realImage.getHeight()) * ratio), filter);
    }

    public void createImageDir() {
        File file = new File(hideImage);
        // mkdirs also creates the ".Applock" parent when it is missing.
        if (!file.exists() || !file.isDirectory()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("Directory exist");
        }
    }

    public void getallGalleryimages() {
        // Reads the "_data" file path of every external image, newest first by date_modified;
        // managedQuery ties the cursor to this activity's lifecycle.
        Cursor imageCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_modified"}, null, null, "date_modified DESC");
        if (imageCursor != null) {
            for (int i = 0; i < imageCursor.getCount(); i++) {
                imageCursor.moveToPosition(i);
                try {
                    // A row that throws is printed and skipped, and the loop moves on to the next
                    // position.
                    this.imagesPaths.add(imageCursor.getString(imageCursor.getColumnIndexOrThrow("_data")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * onPreExecute shows the progress dialog, doInBackground moves the files off the UI thread,
     * and onPostExecute closes the dialog and returns to LockPictures.
     */
    public class LockAsync extends AsyncTask<Void, String, Void> {
        public ArrayList<String> mTempArry;

        public LockAsync(ArrayList<String> mListData) {
            this.mTempArry = mListData;
        }

        public void onPreExecute() {
            super.onPreExecute();
            try {
                MyPictureGallery.this.loading = new ProgressDialog(MyPictureGallery.this);
                MyPictureGallery.this.loading.setMessage("Encrypt photos... ");
                MyPictureGallery.this.loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Void doInBackground(Void... voids) {
            // totalfiles is fixed before the loop and serves as the denominator in the progress
            // text.
            int totalfiles = this.mTempArry.size();
            int pos = 0;
            // One VaultDB connection is opened for the whole loop, and every moved file is
            // inserted through it.
            VaultDB db = new VaultDB(MyPictureGallery.this);
            db.open();
            for (int i = 0; i < this.mTempArry.size(); i++) {
                String currentPath = this.mTempArry.get(i);
                File from = new File(this.mTempArry.get(i));
                File to = new File(MyPictureGallery.hideImage + from.getName());
                // A photo of the same name already in the vault keeps its file: this one gets a
                // numbered name, which is its key in VaultDB.
                for (int n = 1; to.exists(); n++) {
                    // Example: with IMG.jpg and 1_IMG.jpg already in the vault, n reaches 2 and
                    // the file becomes 2_IMG.jpg.
                    to = new File(MyPictureGallery.hideImage + n + "_" + from.getName());
                }
                // renameTo moves a file only within one filesystem and returns false otherwise,
                // which sends the file down the copy branch.
                if (!from.renameTo(to)) {
                    // Before copying, the source is given a .jpg extension; if that rename works,
                    // the copy reads from the renamed file, otherwise from the original path.
                    File src = MyPictureGallery.renameFileExtension(currentPath, "jpg")
                            ? new File(MyPictureGallery.withFileExtension(currentPath, "jpg")) : from;
                    try {
                        MyPictureGallery.this.copyFile(src, to);
                        // The MediaStore row is matched by the original path, so the media index
                        // no longer lists the moved photo.
                        MyPictureGallery.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{from.getPath()});
                        db.insertImage(to.getName(), from.getPath());
                        // The source is deleted only after the copy, the MediaStore delete and the
                        // database insert have finished; an IOException from copyFile skips all of
                        // these.
                        src.delete();
                        MyPictureGallery.this.count++;
                        PatternLockUtils.saveIntegerToUserDefaults(MyPictureGallery.this.getApplicationContext(), "photo_count", MyPictureGallery.this.count);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // In the rename branch the file is already in the vault, so only the
                        // MediaStore row and the VaultDB record remain.
                        MyPictureGallery.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{from.getPath()});
                        db.insertImage(to.getName(), from.getPath());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // If removing the row or inserting the record throws, the file is renamed
                        // back to its original path.
                        to.renameTo(from);
                    }
                    // pos counts only the files handled in this rename branch, so "pos/totalfiles"
                    // advances once per successful move.
                    int pos2 = pos + 1;
                    publishProgress(new String[]{pos2 + "/" + totalfiles});
                    pos = pos2;
                }
            }
            // API 19 and up gets a scan request for the storage root; older versions get a
            // MEDIA_MOUNTED broadcast for the same URI, both asking the media scanner to rescan
            // after the files have moved.
            if (Build.VERSION.SDK_INT >= 19) {
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(Uri.parse(Utils2.newBuilder("file://").append(Environment.getExternalStorageDirectory()).toString()));
                MyPictureGallery.this.sendBroadcast(mediaScanIntent);
            } else {
                MyPictureGallery.this.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(Utils2.newBuilder("file://").append(Environment.getExternalStorageDirectory()).toString())));
            }
            return null;
        }

        public void onProgressUpdate(String... progress) {
            String[] strArr = progress;
            super.onProgressUpdate(strArr);
            // Runs on the UI thread; the third of ten files shows "3/10  Encrypt Photos... ".
            MyPictureGallery.this.loading.setMessage(strArr[0] + "  Encrypt Photos... ");
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (MyPictureGallery.this.loading.isShowing()) {
                    MyPictureGallery.this.loading.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag on LockPictures is set before that activity starts, and finishing here
            // keeps Back from returning to the picker.
            LockPictures.isPefresh = true;
            Toast.makeText(MyPictureGallery.this, "Photos Are Hidden", Toast.LENGTH_LONG).show();
            MyPictureGallery.this.startActivity(new Intent(MyPictureGallery.this, LockPictures.class));
            MyPictureGallery.this.finish();
        }
    }

    /**
     * Holds the row's views so a recycled row skips the findViewById lookups; it is stored as the
     * row's tag.
     */
    public class ViewHolder {
        public ImageView folderpicture;
        public ImageButton mCheckBox;
        public ImageView imgplay;
        public ImageView imgv;

        ViewHolder() {
        }
    }

    public class PictureAdapter extends ArrayAdapter<String> {
        /**
         * Selection state keyed by adapter position; positions never set read as false, so nothing
         * starts selected.
         */
        public SparseBooleanArray booleanArray;
        public Context mContext;
        public ArrayList<String> mList = new ArrayList();

        public PictureAdapter(Context context, int layoutResourceId, ArrayList<String> listofFiles) {
            super(context, layoutResourceId, listofFiles);
            this.mContext = context;
            this.mList = listofFiles;
            this.booleanArray = new SparseBooleanArray();
        }

        public View getView(final int position, View convertView, ViewGroup parentview) {
            ViewHolder holder;
            View row = convertView;
            if (row == null) {
                // A new row is inflated only when there is no recycled row to reuse.
                row = LayoutInflater.from(this.mContext).inflate(R.layout.picgrid, null);
                holder = new ViewHolder();
                holder.imgv = (ImageView) row.findViewById(R.id.imgv);
                holder.imgplay = (ImageView) row.findViewById(R.id.videoimg);
                holder.folderpicture = (ImageView) row.findViewById(R.id.picture);
                holder.mCheckBox = (ImageButton) row.findViewById(R.id.rememberMeCheckBox);
                ImageView iv_selection = (ImageView) row.findViewById(R.id.picture1);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }
            // Both extra image views are hidden on every bind, fresh or recycled.
            holder.imgv.setVisibility(View.GONE);
            holder.imgplay.setVisibility(View.GONE);
            // The check mark is set from booleanArray on every bind, because a recycled row still
            // shows the state of whatever position it showed before.
            if (this.booleanArray.get(position)) {
                holder.mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
            } else {
                holder.mCheckBox.setBackgroundResource(0);
            }
            try {
                // Glide loads from the file path, shows the placeholder while loading, and caches
                // on disk with DiskCacheStrategy.ALL.
                DrawableTypeRequest glide = Glide.with(this.mContext).load("file://" + this.mList.get(position));
                glide.diskCacheStrategy(DiskCacheStrategy.ALL);
                glide.placeholder(R.drawable.iv_photo_back);
                glide.into(holder.folderpicture);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new listener is attached on each bind, so the captured position always matches the
            // row's current item.
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The stored state decides the toggle: a checked row loses its mark and tint,
                    // an unchecked row gains both.
                    boolean isChecked = PictureAdapter.this.booleanArray.get(position);
                    ImageButton mCheckBox = (ImageButton) view.findViewById(R.id.rememberMeCheckBox);
                    ImageView iv_selection = (ImageView) view.findViewById(R.id.picture1);
                    if (isChecked) {
                        mCheckBox.setBackgroundResource(0);
                        iv_selection.setBackgroundColor(MyPictureGallery.this.getResources().getColor(android.R.color.transparent));
                    }
                    if (!isChecked) {
                        mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
                        iv_selection.setBackgroundColor(Color.parseColor("#55000000"));
                    }
                    // Stored after the views are updated, so the next bind of this position shows
                    // the new state.
                    PictureAdapter.this.booleanArray.put(position, !isChecked);
                    Integer count = 0;
                    // Counts selected entries by scanning every position from 0 to the list size.
                    for (int i = 0; i < PictureAdapter.this.mList.size(); i++) {
                        if (PictureAdapter.this.booleanArray.get(i)) {
                            count = Integer.valueOf(count.intValue() + 1);
                        }
                    }
                    if (count.intValue() > 0) {
                        MyPictureGallery.this.lockImagebutton.setBackgroundResource(R.drawable.backbtn);
                    } else {
                        MyPictureGallery.this.lockImagebutton.setBackgroundResource(R.drawable.backbtn);
                    }
                }
            });
            return row;
        }

        public long getItemId(int position) {
            // Item ids are the positions themselves, matching the keys in booleanArray.
            return (long) position;
        }

        public int getCount() {
            return this.mList.size();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens LockPictures and finishes this activity instead of returning to
        // whatever screen was below it.
        startActivity(new Intent(MyPictureGallery.this, LockPictures.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_picture_gallery);
        ButterKnife.bind(this);
        // Same background rule as the dialog: zero means white, otherwise the value is the color.
        if (PatternLockUtils.getBackBitmap(this, "pattern_bg") == 0) {
            laychosepic.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (PatternLockUtils.getBackBitmap(this, "pattern_bg") != 0) {
            laychosepic.setBackgroundColor(PatternLockUtils.getBackBitmap(this, "pattern_bg"));
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            toolbar.setNavigationIcon((int) R.drawable.ic_cancel);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(getString(R.string.selectphoto_text));
        }
        // The toolbar's cancel icon goes through onBackPressed, so it also leads to LockPictures.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyPictureGallery.this.onBackPressed();
            }
        });
        lockImagebutton = (TextView) findViewById(R.id.lockImagebutton);
        gridView = (GridView) findViewById(R.id.gridview);

        FrameLayout nativeframe = (FrameLayout) findViewById(R.id.nativeframe);

        // Must run before the adapter is built, because the adapter shows imagesPaths, the list
        // this fills.
        getallGalleryimages();
        this.imageAdapter = new PictureAdapter(this, R.layout.picgrid, this.imagesPaths);
        gridView.setAdapter(imageAdapter);
        this.lockImagebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (MyPictureGallery.this.imageAdapter != null) {
                    ArrayList<String> mTempArry = new ArrayList<>();
                    // Collects the selected paths in grid order by checking booleanArray at each
                    // position.
                    for (int i = 0; i < MyPictureGallery.this.imageAdapter.mList.size(); i++) {
                        if (MyPictureGallery.this.imageAdapter.booleanArray.get(i)) {
                            mTempArry.add(MyPictureGallery.this.imageAdapter.mList.get(i));
                        }
                    }
                    if (mTempArry.size() <= 0) {
                        Toast.makeText(MyPictureGallery.this, "Select at least one photo", Toast.LENGTH_LONG).show();
                    } else if (MyPictureGallery.this.getApplicationContext().getSharedPreferences("ApplockPreferences", 0).getString("photo_hide", "").equals("")) {
                        MyPictureGallery.this.addMessageDailogue(mTempArry);
                        // The preference is set right after the dialog is shown, before OK is
                        // tapped, so later taps start LockAsync directly.
                        SharedPreferences.Editor editor = MyPictureGallery.this.getApplicationContext().getSharedPreferences("ApplockPreferences", 0).edit();
                        editor.putString("photo_hide", "1");
                        // commit writes the preference synchronously before the handler returns.
                        editor.commit();
                    } else {
                        MyPictureGallery.this.createImageDir();
                        new LockAsync(mTempArry).execute(new Void[0]);
                    }
                }
            }
        });
    }
}
