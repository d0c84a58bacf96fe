/*
 * Supplies the swipeable pages of a photo detail pager, one zoomable image for each entry of the
 * shared photo list. Each page is inflated on demand and loaded from the photo's uri without
 * caching. A single or double tap on a page flips the detail presenter's full-screen flag and
 * pushes the new value to the view. Because getItemPosition returns POSITION_NONE, every notify
 * makes the pager drop and rebuild its pages, so list changes show up at once. No page state is
 * saved or restored.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.zoom_image.ImageViewTouchMy;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.LockMyDetailPhotoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.presenter.AppPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.Vector;

import norvodex.patternlock.lockthemes.applock.R;

public class LockMySlidingImageAdapter extends PagerAdapter {

    public Context mContext;
    /**
     * Assigned straight from the constructor argument rather than copied, so a caller that edits
     * this list must notify the adapter before the pager reads the count again.
     */
    public Vector<LockAppMediaObj> mPhotos;
    public LayoutInflater inflater;
    /**
     * Must be the LockMyDetailPhotoActivity that hosts the pager, because the tap handlers cast it
     * to that class to reach its presenter; while it is null, taps do nothing.
     */
    public ItfSlidingImageListener mListener;

    public LockMySlidingImageAdapter(Context context, Vector<LockAppMediaObj> photos) {
        mContext = context;
        mPhotos = photos;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int size = 0;
        if (mPhotos != null) {
            size = mPhotos.size();
        }
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The page is inflated without attaching and then added to the container further down,
        // because PagerAdapter expects instantiateItem to add the page itself and return the key
        // object.
        View imageLayout = inflater.inflate(R.layout.sliding_photo_layout, view, false);

        ImageViewTouchMy imageView = (ImageViewTouchMy) imageLayout
                .findViewById(R.id.image);

        imageView.setSingleTapListener(new ImageViewTouchMy.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                if (mListener != null) {
                    // Flips the presenter's flag first and then shows the new value, so repeated
                    // taps alternate between full screen and the normal view.
                    AppPhotoDetailPresenter presenter = ((LockMyDetailPhotoActivity) mListener).mPhotoDetailPresenter;
                    presenter.mIsShowPhotoFullScreen = !presenter.mIsShowPhotoFullScreen;
                    ((AppPhotoDetailMvpView) presenter.mvpView).showPhotoFullScreen(presenter.mIsShowPhotoFullScreen);
                }
            }
        });

        imageView.setDoubleTapListener(new ImageViewTouchMy.OnImageViewTouchDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if (mListener != null) {
                    AppPhotoDetailPresenter presenter = ((LockMyDetailPhotoActivity) mListener).mPhotoDetailPresenter;
                    presenter.mIsShowPhotoFullScreen = !presenter.mIsShowPhotoFullScreen;
                    ((AppPhotoDetailMvpView) presenter.mvpView).showPhotoFullScreen(presenter.mIsShowPhotoFullScreen);
                }
            }
        });

        // The pager only asks for positions below getCount, so this lookup stays in range as long
        // as the list is never changed without a notify.
        ViewHideUtils.loadPhotoFitXyNoCache(mContext, mPhotos.get(position).uri, imageView);


        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void refreshAllPhotos() {
        super.notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged and refreshAllPhotos
        // destroy and re-create all pages, which is how removed or reordered photos get redrawn.
        return POSITION_NONE;
    }

    public interface ItfSlidingImageListener {
    }
}
