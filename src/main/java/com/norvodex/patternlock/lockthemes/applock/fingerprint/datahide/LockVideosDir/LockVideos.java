/*
 * Keeps a grid of videos from the vault folder named by MyVideosGallery.hideVideo and moves
 * selected ones back to where they came from. After storage permission is granted, GetLockVideos
 * lists the folder off the UI thread into photosPaths, then builds a VideosAdapter over that same
 * list. Each grid cell starts a GetthumbnailTask whose bitmap is cached in bitmapArray.
 * Long-pressing enters selection mode, and Unhidephotos moves the checked files using the original
 * paths stored in the VaultDB table Videos. init() rebuilds the views and the list, so every
 * reload starts from an empty list.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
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
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.VaultDB;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import norvodex.patternlock.lockthemes.applock.R;

public class LockVideos extends AppCompatActivity {
    @BindView(R.id.unlockImagebutton)
    public TextView unlockImagebutton;

    @BindView(R.id.tvnodata)
    public TextView tvnodata;

    @BindView(R.id.tvnodata1)
    public TextView tvnodata1;

    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    /**
     * Progress dialog made in Unhidephotos.onPreExecute, updated as files move and dismissed in
     * onPostExecute.
     */
    public ProgressDialog loading = null;

    public RelativeLayout lay_nodata;
    public GridView gridView;
    public ImageView addButton;

    /**
     * Stays null until a listing finds at least one file; the unhide button does nothing while it
     * is null.
     */
    public VideosAdapter imageAdapter;

    /**
     * Filled on a background thread, then handed to the adapter as its own list, so the grid and
     * this field share one object.
     */
    public ArrayList<String> photosPaths;

    /**
     * Path-to-thumbnail cache; a null value means a thumbnail task for that path is still running.
     * The keys are the same String objects held in the adapter's list, so entries stay while that
     * list is alive.
     */
    public WeakHashMap<String, Bitmap> bitmapArray = new WeakHashMap<>();
    /**
     * While true, a tap toggles a cell's check mark instead of opening the video.
     */
    public boolean enableSelectionMode = false;
    /**
     * Static flag checked in onStart; when set, the grid is reloaded once and the flag is cleared.
     */
    public static boolean isPefresh;


    /**
     * Returns true at once if storage write permission is held. Otherwise it asks for it with
     * request code 135 (API 23 and up) and returns false; onRequestPermissionsResult then starts
     * the listing if the user allows it.
     */
    public boolean Grant_Permission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= 23)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        135);
        }
        return false;
    }

    /**
     * Same check as Grant_Permission, but it uses request code 126, so a later grant opens the
     * video picker instead of loading the grid.
     */
    public boolean Grant_Permission1() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= 23)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        126);
        }
        return false;
    }

    public class GetLockVideos extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            // listFiles returns null when the folder is missing or can't be read; the list then
            // stays empty and the no-data layout is shown.
            File file = new File(MyVideosGallery.hideVideo);
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {

                    // add photo to the list
                    String photo = child.getPath();

                    photosPaths.add(photo);
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the UI thread, so the views and the adapter are only touched after the
            // background listing is finished.
            if (photosPaths.size() > 0) {
                lay_nodata.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                // set the grid view adapter
                imageAdapter = new VideosAdapter(LockVideos.this, R.layout.picgrid, photosPaths);
                gridView.setAdapter(imageAdapter);

            } else {
                gridView.setVisibility(View.GONE);
                lay_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from onCreate, after an unhide and from onStart, so it replaces photosPaths with a
     * new empty list before each listing. Without that, a second load would add duplicate paths.
     */
    public void init() {

        lay_nodata = findViewById(R.id.lay_nodata);
        FrameLayout nativeFrame = (FrameLayout) findViewById(R.id.nativeframe);

        tvnodata = (TextView) findViewById(R.id.tvnodata);
        tvnodata1 = (TextView) findViewById(R.id.tvnodata1);
        addButton = (ImageView) findViewById(R.id.addImageButton);
        unlockImagebutton = (TextView) findViewById(R.id.unlockImagebutton);

        gridView = (GridView) findViewById(R.id.gridview);
        photosPaths = new ArrayList<>();

        addButton.setVisibility(View.VISIBLE);
        tvnodata.setText("Protect your private videos");
        tvnodata1.setText("Press + to add some videos");

        // If permission is missing, nothing loads here; the listing starts later from the
        // permission callback with code 135.
        if (Grant_Permission())
            new GetLockVideos().execute();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker is started with request code 13.
                if (Grant_Permission1())
                    startActivityForResult(new Intent(LockVideos.this, MyVideosGallery.class), 13);
            }
        });

        unlockImagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A null adapter means nothing was listed, so a tap has no effect.
                if (imageAdapter != null) {
                    ArrayList<String> temppath = imageAdapter.doCheckedItems();
                    if (temppath.size() > 0) {
                        new Unhidephotos(temppath).execute();

                    } else {
                        Toast.makeText(LockVideos.this, "Select at least one photo", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Loads one cell's thumbnail off the UI thread. The ImageView is held directly, and the path
     * is recorded so the result can be matched to the cell.
     */
    public class GetthumbnailTask extends AsyncTask<String, Void, Bitmap> {
        public ImageView imageViewReference;
        public String key;

        public GetthumbnailTask(ImageView imageView) {
            imageViewReference = imageView;
        }

        @Override
        public Bitmap doInBackground(String... params) {
            key = params[0];
            Bitmap bitmap = generateThum(params[0]);
            // This replaces the null placeholder set in getView, so later binds of the same path
            // read the finished bitmap. getView uses the map on the UI thread, so both lock it.
            synchronized (bitmapArray) {
                bitmapArray.put(key, bitmap);
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            Bitmap mBitmap = bitmap;
            if (isCancelled()) {
                mBitmap = null;
            }

            // Grid cells are reused, so the bitmap is set only if the view's tag still equals this
            // task's path. A cell that has moved on to another video keeps its image.
            if (imageViewReference != null && mBitmap != null
                    && key.equals(imageViewReference.getTag())) {
                imageViewReference.setImageBitmap(mBitmap);
            }
        }
    }

    /**
     * Grabs a micro-size frame from the video and crops it to 80x80, recycling the first bitmap.
     * Any exception is printed and the method returns whatever bitmap had been reached, which may
     * be null.
     */
    public Bitmap generateThum(String path) {
        Bitmap bitmap = null;

        try {
            Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
            bitmap = ThumbnailUtils.extractThumbnail(bmThumbnail, 80, 80, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Caches a cell's child views in the cell's tag, so a reused cell skips findViewById.
     */
    public static class ViewHolder {
        public ImageView imgv;
        public ImageView imgplay;
        public ImageView folderpicture;
        public ImageButton mCheckBox;

    }

    /**
     * Check state is kept in booleanArray by list position, not in the views, because the grid
     * reuses views for other positions.
     */
    public class VideosAdapter extends ArrayAdapter<String> {

        public Context mContext;
        public ArrayList<String> mList = new ArrayList<String>();
        public SparseBooleanArray booleanArray = new SparseBooleanArray();

        public VideosAdapter(Context context, int textViewResourceId,
                             ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            mContext = context;
            mList = objects;
        }

        /**
         * Returns the checked paths in list order; for example, with positions 0 and 2 checked out
         * of 3, it returns [mList[0], mList[2]].
         */
        public ArrayList<String> doCheckedItems() {
            ArrayList<String> paths = new ArrayList<String>();
            for (int i = 0; i < mList.size(); i++) {
                if (booleanArray.get(i))
                    paths.add(mList.get(i));
            }
            return paths;
        }

        /**
         * Counts the checked positions by scanning the whole list; a position never toggled reads
         * as false.
         */
        public Integer getCheckedCountForTextView() {
            Integer check = 0;

            for (int i = 0; i < mList.size(); i++) {

                if (booleanArray.get(i)) {
                    check += 1;
                }
            }

            return check;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final View view;

            final ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new cell is inflated and its holder stored in its tag; a reused cell reads the
            // holder back.
            if (convertView == null) {

                view = inflater.inflate(R.layout.picgrid, null);
                holder = new ViewHolder();
                holder.imgv = (ImageView) view.findViewById(R.id.imgv);
                holder.imgplay = (ImageView) view.findViewById(R.id.videoimg);
                holder.folderpicture = (ImageView) view.findViewById(R.id.picture);
                holder.mCheckBox =  (ImageButton) view.findViewById(R.id.rememberMeCheckBox);
                ImageView image = (ImageView) view.findViewById(R.id.picture1);
                view.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
                view = convertView;

            }

            holder.imgv.setVisibility(View.VISIBLE);

            holder.imgplay.setVisibility(View.VISIBLE);


            // The check mark is set again on every bind, so a reused cell doesn't keep the
            // previous position's state.
            if (booleanArray.get(position))
                holder.mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
            else
                holder.mCheckBox.setBackgroundResource(0);

            String path = mList.get(position);
            // This tag is what GetthumbnailTask compares against before it draws.
            holder.folderpicture.setTag(path);
            try {


                // A hit may return the null placeholder while the task runs, which clears the
                // reused cell's old image until the result arrives.
                synchronized (bitmapArray) {
                    if (bitmapArray.containsKey(path)) {

                        holder.folderpicture.setImageBitmap(bitmapArray
                                .get(path));

                    } else {

                        // placeholder entry so the thumbnail task is started only once per path
                        new GetthumbnailTask(holder.folderpicture).execute(path);
                        bitmapArray.put(path, null);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A toggle flips booleanArray for this position and redraws the mark. When the
                    // last check is removed, selection mode ends and the add button comes back in
                    // place of the unhide button.
                    if (enableSelectionMode) {
                        boolean oldValue = booleanArray.get(position);
                        ImageButton mCheckBox =    v.findViewById(R.id.rememberMeCheckBox);
                        ImageView im =(ImageView)v.findViewById(R.id.picture1);
                        if (oldValue)
                            mCheckBox.setBackgroundResource(0);
                        if (!oldValue)
                            mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
                        booleanArray.put(position, !oldValue);
                        if (getCheckedCountForTextView() == 0) {
                            enableSelectionMode = false;
                        }

                        if (getCheckedCountForTextView() > 0) {
                            addButton.setVisibility(View.GONE);
                            unlockImagebutton.setVisibility(View.VISIBLE);
                        } else {
                            unlockImagebutton.setVisibility(View.GONE);
                            addButton.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Outside selection mode, the file is shared through a FileProvider URI
                        // with authority "<package>.provider", with read permission granted to the
                        // viewer app.
                        String authority = getApplicationContext().getPackageName()
                                + ".provider";
                        File mFile = new File(mList.get(position));

                        Uri mUri = FileProvider.getUriForFile(LockVideos.this,
                                authority, mFile);

                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        mIntent.setDataAndType(mUri, "video/*");
                        mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(mIntent);
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Turns on selection mode, then sends a click so the pressed cell gets toggled
                    // right away.
                    enableSelectionMode = true;
                    v.performClick();
                    // Consumed, so no click follows on release.
                    return true;
                }
            });

            return view;

        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    /**
     * Moves each selected vault file back to its recorded folder, reports progress and deletes its
     * Videos row once it has moved.
     */
    public class Unhidephotos extends AsyncTask<Void, String, Void> {
        public ArrayList<String> mTempArry;

        public Unhidephotos(ArrayList<String> fileList) {
            mTempArry = fileList;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            try {
                loading = new ProgressDialog(LockVideos.this);
                loading.setMessage("Decrypt Videos... ");
                loading.show();
            } catch (Exception e) {

            }

        }

        @Override
        public Void doInBackground(Void... params) {
            // The total used in the "done/total" progress text.
            int countdis = mTempArry.size();

            VaultDB db = new VaultDB(LockVideos.this);
            db.open();

            int qw = 0;

            for (int i = 0; i < mTempArry.size(); i++) {
                String oripath = "";
                File file = new File(mTempArry.get(i));

                String filename = file.getName();

                // The row is found by the file's name in the vault, which no other hidden video
                // has.
                Cursor c = db.database.rawQuery("SELECT filepath FROM Videos WHERE filename=?",
                        new String[]{filename});

                // With no matching row, oripath stays empty and the fallback below is used.
                if (c.moveToFirst()) {
                    oripath = c.getString(c
                            .getColumnIndex("filepath"));
                }
                c.close();
                // The file goes back to its recorded path; when there is no row, it falls back to
                // the external storage root under its vault name.
                String restoredName = TextUtils.isEmpty(oripath) ? file.getName() : new File(oripath).getName();
                if (!TextUtils.isEmpty(oripath)) {

                    oripath = new File(oripath).getParent();
                } else {
                    oripath = Environment.getExternalStorageDirectory().getPath();

                }
                // The original folder may have been deleted since the file was hidden, so it is
                // made again before the move.
                createdir(oripath);

                File newFile = new File(new StringBuilder().append(oripath)
                        .append("/").append(restoredName).toString()
                );
                boolean isRenamed = file.renameTo(newFile);
                // A file whose rename fails stays in the vault and keeps its row. It is not
                // counted in the progress, so the last message can read 2/3.
                if (isRenamed) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DATA, newFile.getPath());
                    values.put(MediaStore.Video.Media.DATE_TAKEN, newFile.lastModified());

                    // Inserts the restored path into the media store so gallery apps can list it.
                    getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                    synchronized (getContentResolver()) {
                        getContentResolver().notifyAll();
                    }
                    qw++;
                    // Sends text such as "2/3", which onProgressUpdate shows as "2/3 Decrypted
                    // Videos... ".
                    publishProgress(qw + "/" + countdis);
                    String tpath = file.getName();

                    // The row is deleted by the vault file name, the same key used in the lookup
                    // above.
                    db.database.delete("Videos", "filename = ?",
                            new String[]{tpath});
                }

            }

            // Asks for a media scan of the storage root with ACTION_MEDIA_SCANNER_SCAN_FILE on API
            // 19 and up, or with ACTION_MEDIA_MOUNTED on older versions.
            if (Build.VERSION.SDK_INT >= 19) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.parse(new StringBuilder()
                        .append("file://").append(Environment.getExternalStorageDirectory()).toString());
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
            } else {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse(
                                new StringBuilder().append("file://").append(Environment.getExternalStorageDirectory()).toString()
                        )
                ));
            }

            return null;
        }


        @Override
        public void onProgressUpdate(String... countdis) {
            super.onProgressUpdate(countdis);

            loading.setMessage(countdis[0] + " Decrypted Videos... ");

        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
            }catch (Exception e){

            }
            // Reloads the grid from disk so the moved items disappear and the selection is cleared.
            enableSelectionMode = false;
            unlockImagebutton.setVisibility(View.GONE);
            imageAdapter = null;
            init();

            Toast.makeText(LockVideos.this, "Videos Decryption Done", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Confirmation dialog that can't be cancelled by tapping outside. OK opens
     * MainActivityHomeLock and finishes; No only closes the dialog.
     */
    public void backdialog() {

        new AlertDialog.Builder(this)
                .setMessage("Do You Want To Exit???")
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startActivity(new Intent(LockVideos.this, MainActivityHomeLock.class));
                        finish();
                    }
                })
                .setNegativeButton(R.string.action_no,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();

                            }
                        }).setCancelable(false).show();
    }

    /**
     * Back always opens MainActivityHomeLock and finishes this screen, instead of returning to
     * whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(LockVideos.this, MainActivityHomeLock.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_videos);
        // Binds the annotated fields, including toolBar, which init() doesn't look up but is used
        // below.
        ButterKnife.bind(this, getWindow().getDecorView());
        // Cleared before the first onStart, so the grid that init() just loaded isn't loaded a
        // second time.
        isPefresh = false;
        init();

        toolBar.setTitle("Video Vault");
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolBar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Creates the folder and any missing parents when the path is absent or isn't a directory; the
     * result is only printed, and the move is attempted anyway.
     */
    public void createdir(String pathi) {
        File file = new File(pathi);
        if (!file.exists() || !file.isDirectory()) {
            try {
                boolean success = file.mkdirs();
                if (success) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied request or an empty result array falls through with no action; codes other than
        // 135 and 126 go to the superclass.
        switch (requestCode) {

            case 135:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new GetLockVideos().execute();
                }
                break;

            case 126:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(LockVideos.this, MyVideosGallery.class), 13);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // When "videos_count" in ApplockPreferences is above zero, the user is told to move that
        // many videos. OK calls saveIntegerToUserDefaults with 0 for that key and closes the
        // dialog.
        int count = getSharedPreferences("ApplockPreferences", Context.MODE_PRIVATE).getInt("videos_count", 0);

        if (count > 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LockVideos.this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder.setMessage("Please move  " + getSharedPreferences("ApplockPreferences", Context.MODE_PRIVATE).getInt("videos_count", 0) + " videos to internal storage.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            PatternLockUtils.saveIntegerToUserDefaults(LockVideos.this, "videos_count", 0);
                            dialog.dismiss();
                        }
                    }).show();
        }

        if (isPefresh) {
            init();
            isPefresh = false;
        }
    }
}
