/*
 * Each touch and scroll hook returns false while swipeLocked is set and otherwise defers to
 * ViewPager, so changing the field takes effect from the next touch event.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be locked: while swipeLocked is true, touch drags do not turn the
 * page and pages change only through setCurrentItem, as the setup steps do.
 */
public class LockedSwipeViewpager extends ViewPager {

    /**
     * Locked from the start, so the user cannot swipe past a setup step that is not finished.
     */
    public boolean swipeLocked = true;

    public LockedSwipeViewpager(Context context) {
        super(context);
    }

    public LockedSwipeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because the pager does not intercept while locked, child views of the page still receive
        // their taps.
        return !swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeLocked && super.onTouchEvent(ev);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting no horizontal scroll also keeps surrounding views from treating this pager as
        // scrollable while it is locked.
        return !swipeLocked && super.canScrollHorizontally(direction);
    }
}
