/*
 * Adds no behaviour of its own: it passes both XML constructors to ImageViewTouch and declares
 * IDisposableApp. Any methods of that interface must therefore come from the library class or from
 * defaults.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.zoom_image;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Zoomable photo view of the vault's photo pager, built on the imagezoom library's ImageViewTouch:
 * pinch and double tap zoom, drag pans. Its OnImageViewTouchSingleTapListener and
 * OnImageViewTouchDoubleTapListener are the library's, inherited with setSingleTapListener and
 * setDoubleTapListener.
 */
public class ImageViewTouchMy extends ImageViewTouch implements IDisposableApp {

    public ImageViewTouchMy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouchMy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
