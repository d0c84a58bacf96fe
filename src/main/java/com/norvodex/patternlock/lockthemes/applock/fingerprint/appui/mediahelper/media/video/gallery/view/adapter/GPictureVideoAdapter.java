/*
 * Shows one row per video album in a RecyclerView: each row gets a cover thumbnail, loaded off the
 * main thread, and the album name. The adapter reads straight from the list passed to its
 * constructor, so a caller that mutates that list in place and calls notifyDataSetChanged
 * refreshes the rows. A row tap is reported through ItfGalleryVideoListener with the album last
 * bound to that row.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyLoadThumbnailVideoTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class GPictureVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<AppLockMediaAlbum> mAlbums;
    public ItfGalleryVideoListener mListener;

    public GPictureVideoAdapter(Context mContext, ArrayList<AppLockMediaAlbum> albums) {
        this.mAlbums = albums;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return mAlbums != null ? mAlbums.size() : 0;
    }

    public class GalleryVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
        @Override
        public void unbind() {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_gallery_left)
        public ImageView imgThumb;
        @BindView(R.id.tv_albums_left)
        public TextView tvAlbums;

        /**
         * Set on every bind so onClick reports the album this recycled row currently shows.
         */
        public AppLockMediaAlbum mCurrVideo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Bound to the row's cv_container, the only id the callback below acts on.
         */
        @OnClick(R.id.cv_container)
        void onClick(View view) {
            if (view.getId() == R.id.cv_container) {
                // Taps are ignored while no listener is attached, for example after the hosting
                // activity clears it in onDestroy.
                if (mListener != null) {
                    mListener.onAlbumClick(mCurrVideo);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(Utils2.inflateLayout(parent, R.layout.item_gallery_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder holder1 = (ViewHolder) holder;
        /**
         * Set thumbnail here
         */
        holder1.mCurrVideo = mAlbums.get(position);
        final AppLockMediaAlbum arrayList = holder1.mCurrVideo;
        // Each bind starts its own task on the shared thread pool, so several thumbnails decode in
        // parallel; the cover URI is the task's only argument.
        new MyLoadThumbnailVideoTask(holder1.imgThumb).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, arrayList.coverUri);

        /**
         * Set name folder here
         */
        holder1.tvAlbums.setText(holder1.mCurrVideo.name);
    }


    /**
     * Implemented by the screen hosting the list; receives the album behind the tapped row.
     */
    public interface ItfGalleryVideoListener {
         void onAlbumClick(AppLockMediaAlbum album);

    }

}
