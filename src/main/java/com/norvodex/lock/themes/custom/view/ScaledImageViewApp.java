/*
 * Wraps an ImageView that shows a drawable resource chosen in XML, scaled by a percentage that is
 * also set in XML. The constructor reads both attributes, then init inflates the child ImageView
 * and sets the scaled bitmap.
 */
package com.norvodex.lock.themes.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import norvodex.patternlock.lockthemes.applock.R;

public class ScaledImageViewApp extends RelativeLayout {

    public ImageView imageView;
    public int mDrawableId;
    public int mScaleRatio;

    public ScaledImageViewApp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The indices passed to the TypedArray below refer to positions in this array: 0 is
        // scaleRatio and 1 is srcIcon.
        int[] attrsArray = new int[]{R.attr.scaleRatio, R.attr.srcIcon};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attrsArray, 0, 0);
        try {
            mDrawableId = typedArray.getResourceId(1,-1);
            // Without srcIcon, falls back to the standard android src attribute; -1 still means no
            // image.
            if (mDrawableId == -1) {
                int resid = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","src",-1);
                mDrawableId = resid;
            }
            // A percentage of the source size, 90 when unset.
            mScaleRatio = typedArray.getInt(0, 90);
            typedArray.recycle();
            init();
        } catch (Throwable throwable) {
            // Recycles on failure too, then rethrows the same throwable.
            typedArray.recycle();
            throw throwable;
        }
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_scaled_imageview, this);
        imageView = findViewById(R.id.img_scaled_image_view);
        if (mDrawableId != -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mDrawableId);
            // Integer math truncates, so a 101x50 bitmap at 90 percent becomes 90x45.
            int scaledWidth = (bitmap.getWidth() * mScaleRatio) / 100;
            int scaledHeight = (bitmap.getHeight() * mScaleRatio) / 100;
            imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true));
        }
    }

    public void setColorFilter(int color) {
        imageView.setColorFilter(color);
    }

    public void setDrawableIcon(Drawable drawableIcon) {
        if (drawableIcon != null) {
            imageView.setImageDrawable(drawableIcon);
        } else {
            // A null drawable falls back to the app's icon resource rather than clearing the
            // image.
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon));
        }
    }
}
