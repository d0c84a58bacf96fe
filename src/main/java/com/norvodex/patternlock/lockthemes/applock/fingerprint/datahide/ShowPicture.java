/*
 * Shows one image per page in a ViewPager fed from a list of file paths passed in the intent.
 * onCreate reads the list into mPaths, sets the adapter, then jumps to the requested index. The
 * inner adapter builds each page's ImageView when the pager asks for it, has Glide load the file
 * into it, and removes it when the pager drops the page.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Full-screen viewer for the hidden photos: the extra "MediaObjects" is the list of file paths and
 * "Position" the index shown first; swiping moves between them.
 */
public class ShowPicture extends AppCompatActivity {
    public ViewPager viewPager;
    public ArrayList<String> mPaths;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        viewPager = findViewById(R.id.pager_show_picture);

        // The extra must be present, because getCount reads mPaths.size() directly.
        mPaths = (ArrayList<String>) getIntent().getSerializableExtra("MediaObjects");
        viewPager.setAdapter(new PicturePagerAdapter());
        // Set after the adapter so the pager has pages to move to; a missing Position extra starts
        // at 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));
    }

    public class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key returned by instantiateItem is the ImageView itself, so an identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowPicture.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide decodes the file and sets it on the view once it is ready; FIT_CENTER keeps
            // the whole image visible at its own aspect ratio.
            Glide.with(ShowPicture.this).load(new File(mPaths.get(position))).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem; without this, pages the pager drops would
            // stay in the container.
            container.removeView((View) object);
        }
    }
}
