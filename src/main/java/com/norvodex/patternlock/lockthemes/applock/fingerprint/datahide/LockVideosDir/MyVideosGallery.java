/*
 * Lists every video the MediaStore knows of in a grid with thumbnails loaded in the background,
 * and lets the user tick videos and move them into a hidden folder on external storage. The
 * adapter's SparseBooleanArray holds the ticks by grid position. The lock button gathers the
 * ticked paths and either shows a one-time dialog or goes straight to LockAsync. LockAsync moves
 * each file into hideVideo, deletes its MediaStore row, records it in VaultDB's Videos table, asks
 * for a media rescan, and returns to LockVideos. bitmapArray is the thumbnail cache, used by both
 * the UI thread and GetthumbnailTask.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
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
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.VaultDB;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import norvodex.patternlock.lockthemes.applock.R;

public class MyVideosGallery extends AppCompatActivity {
   

	@BindView(R.id.toolbar)
	public Toolbar toolbar;

	

	@BindView(R.id.lockImagebutton)
	public TextView lockImagebutton;

	public GridView gridView;
	

	@BindView(R.id.laychosepic)
	public LinearLayout laychosepic;
	

	/**
	 * Built once when the class loads. The trailing slash lets a file name be appended directly.
	 */
	public static final String hideVideo = Environment.getExternalStorageDirectory()
			+ "/.Applock/.Videos/";

	/**
	 * WeakHashMap keys are held weakly, so an entry lasts only while its path string is still
	 * reachable elsewhere, here through videosPaths.
	 */
	public WeakHashMap<String, Bitmap> bitmapArray = new WeakHashMap<String, Bitmap>();

	/**
	 * Number of files whose move failed. It grows across every LockAsync run in this activity and
	 * is saved under "videos_count" at each failure.
	 */
	public int count = 0;
	public ProgressDialog loading = null;
	/**
	 * Filled once in onCreate and passed to the adapter as its mList, so grid position i and index
	 * i here name the same video.
	 */
	public ArrayList<String> videosPaths = new ArrayList<String>();
	public VideosAdapter imageAdapter;
	

	
	
	
	/**
	 * Stored on each row view with setTag, so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder {
		public ImageButton mCheckBox;
		public ImageView imgplay, folderpicture;
		public ImageView imgv;
	}

	/**
	 * Only the OK button starts the move. Any other way of closing the dialog leaves the files
	 * where they are.
	 */
	public void addMessageDailogue(final ArrayList<String> mTempArry) {

		final Dialog dialog = new Dialog(MyVideosGallery.this);

		Window window = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(android.R.color.transparent);

		dialog.setContentView(R.layout.hide_dialog);
		// getBackBitmap returns an int that is used as a colour. Zero means none was saved, so
		// white is used; otherwise the saved value is applied.
		if(PatternLockUtils.getBackBitmap(MyVideosGallery.this,"pattern_bg")==0){
			RelativeLayout mainLayout = (RelativeLayout) dialog.findViewById(R.id.laydialog);
			mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}
		if(PatternLockUtils.getBackBitmap(MyVideosGallery.this,"pattern_bg")!=0){
			RelativeLayout mainLayout = (RelativeLayout) dialog.findViewById(R.id.laydialog);
			mainLayout.setBackgroundColor(PatternLockUtils.getBackBitmap(MyVideosGallery.this,"pattern_bg"));
		}
		final TextView btnOK = (TextView) dialog.findViewById(R.id.tvOK);

		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)

			{

				dialog.dismiss();

				createImageDir();

				new LockAsync(mTempArry).execute();

			}

		});

		dialog.show();

	}

	/**
	 * Runs before every LockAsync so the rename below has a target folder. mkdirs also creates
	 * missing parents, and its result is ignored.
	 */
	public void createImageDir() {
		File newdir = new File(hideVideo);
		if (newdir.exists() && newdir.isDirectory()) {

			System.out.println("Directory exist");
		} else {
			try {
				newdir.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Progress values are strings such as "2/5".
	 */
	public class LockAsync extends AsyncTask<Void, String, Void> {
		public ArrayList<String> mTempArry;

		public LockAsync(ArrayList<String> mTempArry2) {
			mTempArry = mTempArry2;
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

			LockVideos.isPefresh = true;
			Toast.makeText(MyVideosGallery.this, "Videos Are Hidden", Toast.LENGTH_LONG).show();
			startActivity(new Intent(MyVideosGallery.this, LockVideos.class));
			finish();
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			try {
				loading = new ProgressDialog(MyVideosGallery.this);
				loading.setMessage("Encryption Videos... ");
				loading.show();
			} catch (Exception e) {

			}

		}

		@Override
		public void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// values[0] is "i/total", so the third of seven files shows "3/7  Encrypt Videos... ".
			loading.setMessage(values[0] + "  Encrypt Videos... ");
		}

		@Override
		public Void doInBackground(Void... params) {
			int i = 0,
					totalFiles = mTempArry.size();
			VaultDB db = new VaultDB(MyVideosGallery.this);
			db.open();
			// Files are handled one at a time over a single open VaultDB connection.
			for (int h = 0; h < mTempArry.size(); h++) {
				File mainSelectedFile = new File(mTempArry.get(h));
				 File from = mainSelectedFile;
				// The target keeps the original file name; a clash is resolved by the loop below.
				File to = new File(hideVideo+mainSelectedFile.getName());
				// A video of the same name already in the vault keeps its file: this one gets a
				// numbered name, which is its key in the Videos table.
				for (int n = 1; to.exists(); n++) {
					to = new File(hideVideo + n + "_" + mainSelectedFile.getName());
				}

				// renameTo returns false instead of throwing when it cannot move the file. Such
				// files are counted in count, and the loop goes on with the next one.
				if (from.renameTo(to)) {

					try {

						// The row is removed by the old path so the media library stops listing a
						// file that is no longer there.
						MyVideosGallery.this.getContentResolver().delete(
								MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?",
								new String[] { mainSelectedFile.getPath() });

						// filename is the new name inside the vault, which may carry an "n_"
						// prefix, and filepath is where the file came from.
						String filename = to.getName();
						String filepath = mainSelectedFile.getPath();
						ContentValues values = new ContentValues();
						values.put("filename", filename);
						values.put("filepath", filepath);
						db.database.insert("Videos", null, values);

					} catch (Exception e) {

						e.printStackTrace();
						// If the delete or the insert throws, the file is moved back, but i below
						// is still incremented.
						to.renameTo(from);
					}
					i++;
					publishProgress(i + "/" + totalFiles);
				}  else
				{
					count++;PatternLockUtils.saveIntegerToUserDefaults(getApplicationContext(),"videos_count",count);}

			}
			// Both branches ask for a rescan of the whole external storage root. From KitKat on,
			// apps are not allowed to send ACTION_MEDIA_MOUNTED, so the scan-file action is used
			// there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
				sendBroadcast(intent);
			} else {
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			}
			return null;
		}
	}

	public class VideosAdapter extends ArrayAdapter<String> {
		public ArrayList<String> mList = new ArrayList<String>();
		/**
		 * Missing keys read as false, so every row starts unticked.
		 */
		public SparseBooleanArray booleanArray;
		public Context mContext;

		

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public VideosAdapter(Context context, int mResource, ArrayList<String> list) {
			super(context, mResource, list);
			mContext = context;
			mList = list;
			booleanArray = new SparseBooleanArray();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			final View view;
			// The row is inflated without a parent; a recycled view instead brings its ViewHolder
			// from its tag.
			if (convertView == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.picgrid, null);

				holder = new ViewHolder();

				holder.imgv = (ImageView) view.findViewById(R.id.imgv);
				holder.imgplay = (ImageView) view.findViewById(R.id.videoimg);
				holder.folderpicture = (ImageView) view.findViewById(R.id.picture);
				holder.mCheckBox = (ImageButton) view.findViewById(R.id.rememberMeCheckBox);
				final ImageView picture = (ImageView) view.findViewById(R.id.picture1);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			holder.imgv.setVisibility(View.VISIBLE);
			holder.imgplay.setVisibility(View.VISIBLE);

			// The tick is redrawn on every bind because a recycled view still shows the state of
			// its previous row.
			if (booleanArray.get(position)) {

				holder.mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
			}

			else {

				holder.mCheckBox.setBackgroundResource(0);
			}

			String path = mList.get(position);
			// GetthumbnailTask compares its key with this tag so a late bitmap does not land on a
			// view that now shows another path.
			holder.folderpicture.setTag(path);

			try {
				// A path that has an entry is never requested again. While its task runs, the
				// entry is null, so setImageBitmap(null) clears the recycled view instead of
				// leaving the old picture.
				synchronized (bitmapArray) {
					if (bitmapArray.containsKey(path)) {

						holder.folderpicture.setImageBitmap(bitmapArray.get(path));
					} else {
						new GetthumbnailTask(holder.folderpicture).execute(path);
						// a null entry marks the thumbnail as already requested
						bitmapArray.put(path, null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Set again on every bind so the click uses this bind's position.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Tapping an unticked row, say row 4, draws the tick, tints the row #55000000
					// and stores true at key 4. A second tap undoes all three.
					boolean isChecked = booleanArray.get(position);
					ImageButton cBox = (ImageButton) v.findViewById(R.id.rememberMeCheckBox);
					ImageView picture1 = (ImageView) v.findViewById(R.id.picture1);
					if (isChecked) {
						cBox.setBackgroundResource(0);
						picture1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
					}
					if (!isChecked) {
						cBox.setBackgroundResource(R.drawable.iv_check_selected);
						picture1.setBackgroundColor(Color.parseColor("#55000000"));
					}
					booleanArray.put(position, !isChecked);
					// Every position is scanned to count the ticked rows after this change.
					Integer tempCheckCount = 0;
					for (int ii = 0; ii < mList.size(); ii++) {
						if (booleanArray.get(ii)) {
							tempCheckCount = tempCheckCount + 1;
						}
					}
					if (tempCheckCount > 0) {
						lockImagebutton.setBackgroundResource(R.drawable.backbtn);
					} else {
						lockImagebutton.setBackgroundResource(R.drawable.backbtn);
					}

				}
			});

			return view;
		}
	}

	/**
	 * Makes a micro-kind frame and then scales and crops it to 80x80, recycling the first bitmap.
	 * An unreadable file leads to a null frame, extractThumbnail gives null, and compress throws
	 * into the catch, so the method returns null.
	 */
	public Bitmap generateThum(String path) {
		Bitmap thumbnail = null;

		try {

			Bitmap bmThumbnail;
			bmThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
			thumbnail = ThumbnailUtils.extractThumbnail(bmThumbnail, 80, 80, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			thumbnail.compress(Bitmap.CompressFormat.JPEG, 20, bytes);

		} catch (Exception e) {

			try {
				e.printStackTrace();

			} catch (Exception e2) {
				e2.printStackTrace();
			}

		}
		return thumbnail;
	}

	public class GetthumbnailTask extends AsyncTask<String, Void, Bitmap> {
		public ImageView imageViewReference;
		public String key;

		public GetthumbnailTask(ImageView imageView) {
			imageViewReference = imageView;

		}

		@Override

		public Bitmap doInBackground(String... params) {
			key = params[0];
			Bitmap thumb = generateThum(params[0]);
			// This put runs on the background thread while getView reads and writes the same map
			// on the UI thread, so both lock the map.
			synchronized (bitmapArray) {
				bitmapArray.put(key, thumb);
			}
			return thumb;
		}

		@Override

		public void onPostExecute(Bitmap bitmap) {

			// The result of a cancelled task is dropped.
			if (isCancelled()) {

				bitmap = null;
			}
			// If the view has been rebound to another path, the bitmap is not shown here. It is
			// already cached, so the next bind of that path shows it.
			if (imageViewReference != null && bitmap != null
					&& key.equals(imageViewReference.getTag())) {

				imageViewReference.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Collects the DATA column, the file path, of every external video in the provider's default
	 * order. managedQuery ties the cursor to the activity's lifecycle.
	 */
	public void getalDirectorywithvideos() {
		String[] proj = { MediaStore.MediaColumns.DATA, };
		Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
		if (cursor != null) {
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				videosPaths.add(cursor.getString(
						cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
			}
		}
	}

	@Override
	public void onBackPressed() 
	{startActivity(new Intent(MyVideosGallery.this, LockVideos.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_videos_gallery);

		// Fills the @BindView fields through MyVideosGallery_ViewBinding, which throws if any
		// required id is missing from the layout.
		ButterKnife.bind(this, getWindow().getDecorView());
		if(PatternLockUtils.getBackBitmap(MyVideosGallery.this,"pattern_bg")==0){
			laychosepic.setBackgroundColor(getResources().getColor(R.color.white));
		}
		if(PatternLockUtils.getBackBitmap(MyVideosGallery.this,"pattern_bg")!=0){
			laychosepic.setBackgroundColor(PatternLockUtils.getBackBitmap(MyVideosGallery.this,"pattern_bg"));
		}
		// The toolbar is looked up again. The navigation listener below is set outside the null
		// check.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			toolbar.setTitleTextColor(getResources().getColor(R.color.black));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationIcon(R.drawable.ic_cancel);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setTitle(getString(R.string.selectvideo_text));

		}

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		lockImagebutton = (TextView) findViewById(R.id.lockImagebutton);

		gridView = (GridView) findViewById(R.id.gridview);
		
		FrameLayout nativeFrame = (FrameLayout) findViewById(R.id.nativeframe);
		
		
		// Must run before the adapter is built, since the adapter shows videosPaths as it is at
		// that moment.
		getalDirectorywithvideos();
		imageAdapter = new VideosAdapter(MyVideosGallery.this, R.layout.picgrid, videosPaths);
		gridView.setAdapter(imageAdapter);

		
	
		lockImagebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imageAdapter != null) {
					ArrayList<String> mTempArry = new ArrayList<String>();
					// Indices in mList match the keys of booleanArray, so ticked positions map
					// straight to paths.
					for (int i = 0; i < imageAdapter.mList.size(); i++) {
						if (imageAdapter.booleanArray.get(i)) {
							mTempArry.add(imageAdapter.mList.get(i));
						}

					}
					if (mTempArry.size() > 0) {
						SharedPreferences prefs = getApplicationContext().getSharedPreferences("ApplockPreferences", MODE_PRIVATE);
						// An empty "videos_hide" means this is the first time. It is set to "1" as
						// soon as the dialog is shown, before OK is tapped, so later taps skip the
						// dialog even if this one was closed.
						if (prefs.getString("videos_hide", "").equals("")) {
							addMessageDailogue(mTempArry);
							SharedPreferences preferences = getApplicationContext().getSharedPreferences("ApplockPreferences",
									MODE_PRIVATE);
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("videos_hide", "1");
							editor.commit();

						} else {
							createImageDir();

							new LockAsync(mTempArry).execute();
						}
					} else {
						Toast.makeText(MyVideosGallery.this, "Select at least one video", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

}
