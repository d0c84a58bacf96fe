/*
 * Shows a grid of ten tappable images whose tap order forms a password. show() inflates the
 * theme's regular or small layout depending on scale, fills each image from a photo path or a
 * theme drawable, and attaches click listeners. Each tap appends the image index to mPasswordInput
 * and notifies passwordListeners: start on the first tap after clearing, the new count on every
 * tap, and the detected password when the count reaches four. The view never clears mPasswordInput
 * itself; owners such as MyDiyViewWithIndicator.reset or the indicator's delete button do.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class MyDiyView extends RelativeLayout {
    /**
     * Parallel to imageIds; filled by show().
     */
    public CustomShapeImageViewApp[] shapeImages = new CustomShapeImageViewApp[10];
    public ArrayList<OnPasswordListenerApp> passwordListeners = new ArrayList<>();
    public AppDiyTheme mTheme;
    public int[] imageIds = {R.id.img_diy_0,
            R.id.img_diy_1,
            R.id.img_diy_2,
            R.id.img_diy_3,
            R.id.img_diy_4,
            R.id.img_diy_5,
            R.id.img_diy_6,
            R.id.img_diy_7,
            R.id.img_diy_8,
            R.id.img_diy_9};
    /**
     * Read from the scaleDiy attribute and used only to choose between the regular and small
     * layouts.
     */
    public float scale = 1;
    /**
     * Indices 0 to 9 of tapped images in tap order; duplicates are allowed.
     */
    public ArrayList<Integer> mPasswordInput = new ArrayList<>();

    /**
     * When set, it must hold at least ten paths, path i going to image i.
     */
    public ArrayList<String> mListPathPhotos;

    public MyDiyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] set = {
                R.attr.scaleDiy
        };

        TypedArray a = getContext().obtainStyledAttributes(
                attrs, set, 0, 0);
        try {
            // Falls back to 1.0 when the attribute is absent, which selects the regular layout.
            scale = a.getFloat(0, 1.0f);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading fails.
            a.recycle();
        }
    }

    public void setListPhotos(ArrayList<String> listPaths) {
        mListPathPhotos = listPaths;
    }

    public void setTheme(AppDiyTheme theme) {
        this.mTheme = theme;
    }

    public void show() {
        if (mTheme == null) {
            mTheme = AppThemeHelper.getInstance(getContext()).getDiyThemeSelect(getContext());
        }
        // Exact float comparison: any scale other than 1.0 picks the small layout.
        if (scale == 1.0f) {
            LayoutInflater.from(getContext()).inflate(mTheme.layoutId, this);
        } else {
            LayoutInflater.from(getContext()).inflate(mTheme.layoutIdSmall, this);
        }
        for (int i = 0; i < imageIds.length; i++) {
            // The theme layout must contain all ten ids as CustomShapeImageViewApp views, or the
            // cast or later calls fail.
            shapeImages[i] = (CustomShapeImageViewApp) findViewById(imageIds[i]);
            if (mListPathPhotos != null) {
                shapeImages[i].setShape(0);
                shapeImages[i].setPhoto(mListPathPhotos.get(i));
            } else {
                shapeImages[i].setShape(0);
                shapeImages[i].setBackgroundDrawable(mTheme.imgIds[i]);
            }
            shapeImages[i].setMask(0);
        }
        for (int i = 0; i < imageIds.length; i++) {
            // Copied into a final local so the anonymous listener captures this image's index.
            final int finalI = i;
            findViewById(imageIds[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);
                    // Start is sent only on the first tap after mPasswordInput is cleared.
                    if (mPasswordInput.isEmpty()) {
                        for (OnPasswordListenerApp listener : passwordListeners) {
                            listener.onPasswordStart();
                        }
                    }
                    mPasswordInput.add(finalI);
                    for (OnPasswordListenerApp listener : passwordListeners) {
                        listener.onPasswordInput(mPasswordInput.size());
                    }
                    // a password is complete after four taps
                    if (mPasswordInput.size() == 4) {
                        for (OnPasswordListenerApp listener : passwordListeners) {
                            // The password is the list's toString, e.g. taps on images 1, 3, 3, 7
                            // give "[1, 3, 3, 7]"; a fifth tap makes the size 5, so detection does
                            // not fire again until the list is cleared.
                            listener.onPasswordDetected(mPasswordInput.toString());
                        }
                    }
                }
            });
        }
    }
}
