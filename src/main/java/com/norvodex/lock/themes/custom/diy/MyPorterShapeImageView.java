/*
 * Image view built on PorterImageView that masks its content with a shape drawable, taken from the
 * siShape attribute or set later through setShape. paintMaskCanvas is the mask hook; it draws the
 * shape stretched over the full given width and height. onSizeChanged halves all sizes until both
 * new dimensions are at most 200 before passing them on, with errors from the base class logged
 * instead of thrown.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.mask.PorterImageView;

import norvodex.patternlock.lockthemes.applock.R;

public class MyPorterShapeImageView extends PorterImageView {
    public Drawable shape;
    public Matrix matrix;

    public MyPorterShapeImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Order matters: reads below use array positions, and siShape sits at index 7.
        int[] set = {
                R.attr.siArrowPosition,
                R.attr.siBorderAlpha,
                R.attr.siBorderColor,
                R.attr.siBorderType,
                R.attr.siBorderWidth,
                R.attr.siForeground,
                R.attr.siRadius,
                R.attr.siShape,
                R.attr.siSquare,
                R.attr.siStrokeCap,
                R.attr.siStrokeJoin,
                R.attr.siStrokeMiter,
                R.attr.siTriangleHeight
        };

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,set,0,0);
            // Index 7 is siShape; null when the attribute is missing, which leaves no mask drawn.
            shape = a.getDrawable(7);
            a.recycle();
        }
        matrix = new Matrix();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: 800x600 becomes 400x300 then 200x150; old sizes are halved the same number of
        // times, and sizes already 200 or below pass through unchanged.
        while (w > 200 || h > 200) {
            w /= 2;
            h /= 2;
            oldw /= 2;
            oldh /= 2;
        }
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paintMaskCanvas(final Canvas maskCanvas, final Paint maskPaint, final int width, final int height) {
        if (shape != null && maskCanvas != null) {
            if (shape instanceof BitmapDrawable) {
                final int intrinsicWidth = shape.getIntrinsicWidth();
                final int intrinsicHeight = shape.getIntrinsicHeight();

                if (intrinsicWidth > 0 && intrinsicHeight > 0 && (width != intrinsicWidth || height != intrinsicHeight)) {
                    shape.setBounds(0, 0, intrinsicWidth, intrinsicHeight);

                    // Example: a 200x100 view with a 50x50 shape gives scale min(4, 2) = 2, then
                    // dx = (200 - 100) * 0.5 + 0.5 = 50.5, truncated to 50, and dy = 0.5,
                    // truncated to 0.
                    final float scale = Math.min((float) width / (float) intrinsicWidth, (float) height
                            / (float) intrinsicHeight);

                    matrix.setScale(scale, scale);

                    final int dx = (int) ((width - intrinsicWidth * scale) * 0.5f + 0.5f);
                    final int dy = (int) ((height - intrinsicHeight * scale) * 0.5f + 0.5f);
                    matrix.postTranslate(dx, dy);

                }

            }
            // Bounds are reset to the full size, so the shape is stretched without keeping its
            // aspect ratio.
            shape.setBounds(0, 0, width, height);
            shape.draw(maskCanvas);
        }
    }

    public void setShape(int id) {
        // id must be a drawable resource id.
        shape = getResources().getDrawable(id);
    }

}
