/*
 * Shows the files in a hidden photo folder as a grid and lets the user select some and move them
 * back out. onCreate binds the views with ButterKnife and calls init, which checks storage
 * permission and starts GetLockedPhotos to list the folder on a background thread and set up a
 * PicturesAdapter. When permission must be requested first, onRequestPermissionsResult resumes the
 * load (code 135) or opens the MyPictureGallery picker (code 126). A long press turns on selection
 * mode, in which taps toggle the adapter's SparseBooleanArray and swap the add and unlock buttons.
 * The unlock button runs UnhidePhotos on the checked paths; it moves the files, updates MediaStore
 * and VaultDB, then calls init again to reload.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.ShowPicture;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.VaultDB;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class LockPictures extends AppCompatActivity {
    public GridView gridView;
    /**
     * Paths found in the hidden folder. init replaces it with a new empty list before each load,
     * and PicturesAdapter uses this same list as its data.
     */
    public ArrayList<String> photosPaths;
    public RelativeLayout lay_nodata;

    public ImageView addButton;
    @BindView(R.id.unlockImagebutton)
    public TextView unlockImagebutton;
    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    public PicturesAdapter imageAdapter;
    /**
     * Set by a long press on a cell and cleared when the checked count drops to zero or after an
     * unhide; while true, taps toggle selection instead of opening the viewer.
     */
    public boolean enableSelectionMode = false;
    /**
     * Created in UnhidePhotos.onPreExecute and read in its onProgressUpdate and onPostExecute; it
     * stays null until the first unhide starts.
     */
    public ProgressDialog loading = null;
    /**
     * Static, so it keeps its value across instances; onStart reloads the grid when it is true and
     * then clears it, and onCreate resets it to false.
     */
    public static boolean isPefresh;

    /**
     * Returns true only when write storage permission is already granted. Otherwise, on API 23 and
     * up, it requests the permission with code 135, whose result handler starts GetLockedPhotos,
     * and returns false so the caller skips the load for now. Below API 23 a missing permission
     * just yields false.
     */
    public boolean Grant_Permission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 135);
            return false;


        }
        return false;
    }

    /**
     * Same check as Grant_Permission, but it requests with code 126, so a later grant opens the
     * MyPictureGallery picker instead of reloading the grid.
     */
    public boolean Grant_Permission1() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 126);
            return false;


        }
        return false;
    }



    /**
     * On OK this opens MainActivityHomeLock and finishes this activity; No only closes the dialog.
     * setCancelable(false) stops back or an outside touch from dismissing it.
     */
    public void backdialog(){

        new AlertDialog.Builder(LockPictures.this)
                .setMessage("Do You Want To Exit???")

                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startActivity(new Intent(LockPictures.this, MainActivityHomeLock.class));
                        finish();
                    }
                })
                .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Copies in to out through a 1024-byte buffer, overwriting out. When both resolve to the same
     * absolute path it copies nothing. It returns true whenever no IOException escapes, so a
     * failure shows up only as an exception.
     */
    public boolean copyFile(File in, File out) throws IOException {

        if (!in.getAbsolutePath().toString().equals(out.getAbsolutePath().toString())) {
            InputStream input = new FileInputStream(in);
            OutputStream output = new FileOutputStream(out);
            byte[] buf = new byte[1024];
            int len;
            while ((len = input.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
            input.close();
            output.close();
        }
        return true;

    }

    /**
     * Creates the directory and any missing parents when the path is absent or is not a directory.
     * The result is only printed, so callers carry on even if mkdirs fails.
     */
    public void createdir(String photoPath) {
        File dir1 = new File(photoPath);
        if (!dir1.exists() || !dir1.isDirectory()) {
            try {
                if (dir1.mkdirs()) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
}

    /**
     * Looks up the views and starts from an empty photosPaths, then loads the folder if permission
     * is already held. It runs again after each unhide and from onStart, so the click listeners
     * are set anew each time.
     */
    public void init() {
        lay_nodata = (RelativeLayout) findViewById(R.id.lay_nodata);
        RelativeLayout layout = findViewById(R.id.layout);
        addButton = findViewById(R.id.addImageButton);
        unlockImagebutton = findViewById(R.id.unlockImagebutton);
        gridView = findViewById(R.id.gridview);
        // A fresh list is needed on every call because GetLockedPhotos appends to it; keeping the
        // old list would duplicate entries on each reload.
        photosPaths = new ArrayList<String>();

        addButton.setVisibility(View.VISIBLE);
        if (Grant_Permission()) {
            new GetLockedPhotos().execute();
        }
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Grant_Permission1()) {
                    // This class has no onActivityResult, so after the picker returns the grid
                    // reloads only if onStart finds isPefresh true.
                    startActivityForResult(new Intent(LockPictures.this, MyPictureGallery.class), 12);

                }
            }
        });
        unlockImagebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // imageAdapter is null before the first load finishes and right after an unhide,
                // so a tap at those times does nothing.
                if (imageAdapter != null) {
                    ArrayList<String> mTempArry = new ArrayList<>();
                    // mList indices match booleanArray keys, which the adapter sets by grid
                    // position; for example, with cells 0 and 2 checked, mTempArry gets the paths
                    // at positions 0 and 2.
                    for (int i = 0; i < imageAdapter.mList.size(); i++) {
                        if (imageAdapter.booleanArray.get(i))
                            mTempArry.add(imageAdapter.mList.get(i));
                    }
                    if (mTempArry.size() > 0) {
                        UnhidePhotos unhidePhotos = new UnhidePhotos(mTempArry);
                        unhidePhotos.execute();
                    } else {
                        Toast.makeText(LockPictures.this, "Select at least one photo", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


    }


    /**
     * Lists the hidden folder off the main thread. Then, on the main thread, it either shows the
     * grid with a new PicturesAdapter or shows the no-data layout.
     */
    public class GetLockedPhotos extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            File homeFolder = new File(MyPictureGallery.hideImage);
            // listFiles returns null when the folder is missing or can't be read. That case and an
            // empty folder both leave photosPaths empty and lead to the no-data view. Every entry,
            // subfolders included, is added in the order listFiles gives.
            File[] files = homeFolder.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    photosPaths.add(f.getPath());
                    String path = f.getPath();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // photosPaths is filled in doInBackground and read here only after that step has
            // finished.
            if (photosPaths.size() > 0) {
                lay_nodata.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                imageAdapter = new PicturesAdapter(LockPictures.this, R.layout.picgrid, photosPaths);
                gridView.setAdapter(imageAdapter);

            } else {
                gridView.setVisibility(View.GONE);
                lay_nodata.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Moves each selected file back to its recorded path, or to the external storage root,
     * registers it with MediaStore and removes its VaultDB entry.
     */
    public class UnhidePhotos extends AsyncTask<Void, String, Void> {
        /**
         * Paths of the checked files, in grid order.
         */
        public ArrayList<String> mTempArry;

        public UnhidePhotos(ArrayList<String> arrayList) {
            this.mTempArry = arrayList;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The dialog is shown only while the activity is not finishing, and any exception
            // while building it is swallowed.
            try {
                loading = new ProgressDialog(LockPictures.this);
                loading.setMessage("Decrypt Photos... ");
                if (LockPictures.this != null && !LockPictures.this.isFinishing()) {
                    loading.show();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            File image;


            // These counts make the "n/total" progress text; for example, the second of five
            // photos moved publishes "2/5". Only successful moves advance the count.
            int totalMedia = this.mTempArry.size();
            int currentMedia = 0;

            boolean success;
            VaultDB vaultDB = new VaultDB(LockPictures.this);
            vaultDB.open();

            for (int i = 0; i < mTempArry.size(); i++) {
                image = new File(this.mTempArry.get(i));
                String fromPath = this.mTempArry.get(i);

                // The lookup key is the file's name in the vault, which no other hidden photo has.
                String originalPath = vaultDB.originalPath(image.getName());

                String toParent;
                // With no recorded path, the file goes to the external storage root; for example,
                // a vault file abc.jpg with no record ends up as the root path plus "/abc.jpg".
                if (!TextUtils.isEmpty(originalPath)) {
                    toParent = new File(originalPath).getParent();
                } else {
                    toParent = Environment.getExternalStorageDirectory().getPath();
                }
                // Makes sure the target folder exists, because both renameTo and FileOutputStream
                // fail when the parent directory is missing.
                createdir(toParent);
                // A photo goes back to the path it had; one with no record keeps its vault name.
                File file = TextUtils.isEmpty(originalPath) ? new File(toParent + "/" + image.getName()) : new File(originalPath);
                // renameTo moves the file without copying when it can, and returns false instead
                // of throwing when it can't.
                success = image.renameTo(new File(file.toString()));
                if (success) {

                    // Registers the restored file with MediaStore so gallery apps list it.
                    // DATE_TAKEN takes the file's modification time in milliseconds.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getPath());
                    values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
                    LockPictures.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // notifyAll requires holding the monitor of the object it is called on, hence
                    // the synchronized block around the call.
                    synchronized (LockPictures.this.getContentResolver()) {
                        LockPictures.this.getContentResolver().notifyAll();
                    }
                    publishProgress(++currentMedia + "/" + totalMedia);
                    // The VaultDB entry is removed only after the move succeeds, and it is keyed
                    // by the vault file name, as in the lookup above.
                    vaultDB.deletePath(image.getName());

                } else {

                    // Rename failed (e.g. across storage volumes), so copy and delete instead
                    try {
                        // If the copy throws, the catch skips the MediaStore insert, the progress
                        // update, the record removal and the delete, so the file stays in the
                        // vault with its record.
                        copyFile(image, file);
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, file.getPath());
                        values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
                        getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
                        publishProgress(++currentMedia + "/" + totalMedia);
                        vaultDB.deletePath(image.getName());

                        // The vault file is removed last, after the copy is registered and its
                        // record is gone.
                        image.delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }

            // Once all files are handled, this broadcast asks the media scanner to rescan the
            // storage root; before KitKat a media-mounted broadcast is sent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent scanner = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanner.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                sendBroadcast(scanner);
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // Runs on the main thread and puts the "n/total" string from publishProgress in front
            // of the message.
            loading.setMessage(values[0] + " Decrypt Photos... ");
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
            } catch (Exception e) {
            }
            // Resets selection and drops the adapter so that init rebuilds the grid from the
            // folder, which no longer holds the moved files.
            enableSelectionMode = false;
            unlockImagebutton.setVisibility(View.GONE);
            imageAdapter = null;
            init();
            Toast.makeText(LockPictures.this, "Photos Decryption Done", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Grid adapter over the shared path list. booleanArray records which positions are checked,
     * and the unlock button handler reads it.
     */
    public class PicturesAdapter extends ArrayAdapter<String> {

        public Context mContext;
        public ArrayList<String> mList = new ArrayList<>();
        public SparseBooleanArray booleanArray = new SparseBooleanArray();

        public PicturesAdapter(Context context, int textViewResourceId, ArrayList<String> list) {
            super(context, textViewResourceId, list);
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Counts checked positions by scanning 0 to size-1, so a check at a key past the end of
         * the list is not counted.
         */
        public Integer getCheckedCountForTextView() {
            Integer counter = 0;
            for (int i = 0; i < this.mList.size(); i++) {
                if (this.booleanArray.get(i)) {
                    counter++;
                }
            }
            return counter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            if (convertView == null) { // if it's not recycled, initialize some attributes
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.picgrid, null);
                viewHolder = new ViewHolder();
                viewHolder.imgv = (ImageView) convertView.findViewById(R.id.imgv);
                viewHolder.imgplay = (ImageView) convertView.findViewById(R.id.videoimg);
                viewHolder.folderpicture = (ImageView) convertView.findViewById(R.id.picture);
                viewHolder.mCheckBox = (ImageButton) convertView.findViewById(R.id.rememberMeCheckBox);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.picture1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // imgv and imgplay stay hidden on every cell here; only folderpicture shows the photo.
            viewHolder.imgv.setVisibility(View.GONE);
            viewHolder.imgplay.setVisibility(View.GONE);


            // A recycled view can still carry another position's check mark, so the background is
            // set on every bind.
            if (booleanArray.get(position)) {
                viewHolder.mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
            } else {
                viewHolder.mCheckBox.setBackgroundResource(0);
            }


            try {

                DrawableTypeRequest<String> request = Glide.with(mContext).load("file://" + mList.get(position));
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.placeholder(R.drawable.iv_photo_back);
                request.into(viewHolder.folderpicture);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new listener is attached on each bind so that it captures this call's position,
            // since the view may have been recycled from another one.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (enableSelectionMode) {
                        boolean check = booleanArray.get(position);
                        ImageButton imageButton = (ImageButton) v.findViewById(R.id.rememberMeCheckBox);
                        ImageView imageView = (ImageView) v.findViewById(R.id.picture1);
                        if (check) {
                            imageButton.setBackgroundResource(0);
                        }
                        if (!check) {
                            imageButton.setBackgroundResource(R.drawable.iv_check_selected);
                        }
                        booleanArray.put(position, !check);
                        // When the last check is cleared, selection mode ends, so the next tap
                        // opens the viewer again.
                        if (getCheckedCountForTextView() == 0) {
                            enableSelectionMode = false;
                        }
                        // With one or more photos checked, the add button hides and unlock shows;
                        // with none checked, the reverse.
                        if (getCheckedCountForTextView() > 0) {
                            addButton.setVisibility(View.GONE);
                            unlockImagebutton.setVisibility(View.VISIBLE);
                        } else {
                            unlockImagebutton.setVisibility(View.GONE);
                            addButton.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Outside selection mode, a tap opens ShowPicture with the whole path list
                        // as a Serializable extra and the tapped index.
                        Intent intent = new Intent(mContext, ShowPicture.class);
                        intent.putExtra("Position", position);
                        intent.putExtra("MediaObjects", mList);
                        startActivityForResult(intent, 1);
                    }
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press turns on selection mode and then simulates a tap, so the
                    // pressed cell becomes the first checked item.
                    enableSelectionMode = true;
                    v.performClick();
                    // Returning true consumes the long press, so no click follows on release.
                    return true;
                }
            });

            return convertView;

        }

    }

    /**
     * Back always opens MainActivityHomeLock and finishes this screen instead of returning to the
     * previous activity; the toolbar's navigation button calls this too.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(LockPictures.this, MainActivityHomeLock.class));

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pictures);
        // Binding fills toolBar and unlockImagebutton; init later reassigns unlockImagebutton with
        // findViewById to the same ID.
        ButterKnife.bind(this, getWindow().getDecorView());
        toolBar.setTitle("Photo Valut");
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        // getNavigationIcon is not null here because the icon was set on the line above; the
        // filter tints it black.
        toolBar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Cleared before init so that the onStart following this onCreate does not load the grid a
        // second time.
        isPefresh = false;
        init();

    }

    /**
     * Holds a cell's child views in the view's tag so recycled cells skip repeated findViewById
     * lookups.
     */
    public static class ViewHolder {
        public ImageView imgv, imgplay;
        public ImageView folderpicture;
        public ImageButton mCheckBox;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 135: {
                // grantResults can be empty when the request is interrupted, so both cases need
                // exactly one granted result.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new GetLockedPhotos().execute();
                }

                break;
            }
            case 126:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(LockPictures.this, MyPictureGallery.class), 12);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads photo_count from ApplockPreferences in private mode (0), defaulting to 0. Any
        // positive count shows a reminder whose OK passes 0 for that key to
        // PatternLockUtils.saveIntegerToUserDefaults.
        int ph = getSharedPreferences("ApplockPreferences", 0).getInt("photo_count", 0);
        if (ph > 0) {
            AlertDialog.Builder alertadd = new AlertDialog.Builder(LockPictures.this);
            alertadd.setTitle(getResources().getString(R.string.app_name));
            alertadd.setMessage("Please move" + getSharedPreferences("ApplockPreferences", 0).getInt("photo_count", 0) + "  photos to internal storage.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    PatternLockUtils.saveIntegerToUserDefaults(LockPictures.this, "photo_count", 0);
                    dialog.dismiss();
                }
            }).show();
        }
        // Set elsewhere to ask for a reload; it is cleared after init so each request loads only
        // once.
        if (isPefresh) {
            init();
            isPefresh = false;
        }
    }



}
