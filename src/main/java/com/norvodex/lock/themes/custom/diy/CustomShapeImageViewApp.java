/*
 * Custom image view for the DIY lock grid: the parent class cuts the image to a shape drawable,
 * and this class maps shape and mask indexes to drawables and draws the mask on top in onDraw. The
 * picture itself comes either from a resource id or from a path that Glide loads into the view.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * One image of the DIY grid: a theme image or a photo, cut to a shape and optionally framed by a
 * mask drawn over it. Shapes and masks are chosen by index.
 */
public class CustomShapeImageViewApp extends MyPorterShapeImageView {
    /**
     * Shape drawables by index; 0 is a circle.
     */
    public static final int[] SHAPE_IDS = {R.drawable.diy_shape_circle, R.drawable.diy_shape_rounded};
    /**
     * Frame drawables drawn over the image by index; 0 is a ring around the circle.
     */
    public static final int[] MASK_IDS = {R.drawable.diy_mask_ring};

    public Drawable mMask;

    public CustomShapeImageViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a shape index into SHAPE_IDS, not a drawable id.
     */
    @Override
    public void setShape(int index) {
        // An index outside SHAPE_IDS throws ArrayIndexOutOfBoundsException; the parent receives
        // the drawable id.
        super.setShape(SHAPE_IDS[index]);
        invalidate();
    }

    /**
     * Takes a mask index into MASK_IDS; the mask is drawn over the shaped image.
     */
    public void setMask(int index) {
        // Only index 0 exists in MASK_IDS; any other index throws ArrayIndexOutOfBoundsException.
        // While mMask stays null, no frame is drawn.
        mMask = ContextCompat.getDrawable(getContext(), MASK_IDS[index]);
        invalidate();
    }

    /**
     * Shows a drawable resource of the theme; 0 keeps the image the layout gives.
     */
    public void setBackgroundDrawable(int resId) {
        if (resId != 0) {
            setImageResource(resId);
        }
    }

    /**
     * Loads a photo from a file path or content URI string.
     */
    public void setPhoto(String path) {
        // Glide loads in the background, with no fade, scaled and cropped to fill the view.
        Glide.with(getContext()).load(path).dontAnimate().centerCrop().into(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMask != null) {
            // Bounds are set on every draw, so the mask follows the view's current size; drawing
            // after super puts it over the image.
            mMask.setBounds(0, 0, getWidth(), getHeight());
            mMask.draw(canvas);
        }
    }
}
