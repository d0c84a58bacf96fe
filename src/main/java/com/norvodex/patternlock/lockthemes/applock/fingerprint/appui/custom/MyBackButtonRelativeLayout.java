/*
 * Intercepts Back key events in this layout and hands them to a BackButtonListener, at most one
 * call per 200 ms. Without a listener the events take the normal RelativeLayout dispatch.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class MyBackButtonRelativeLayout extends RelativeLayout {
    public MyBackButtonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts at construction, so a Back press within 200 ms of creating the view is consumed
     * without a callback.
     */
    public long time = System.currentTimeMillis();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && mListener != null) {
            // ignore back presses that follow each other within 200 ms
            long timeClick = System.currentTimeMillis();
            // Strictly more than 200 ms: events at 1000 and 1150 ms give one call, as does a gap
            // of exactly 200 ms; time moves only when a call goes out.
            if (timeClick - time > 200) {
                time = timeClick;
                if (mListener != null) {
                    mListener.onBackButtonPressed();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public BackButtonListener mListener;

    public void setBackButtonListener(BackButtonListener listener) {
        this.mListener = listener;
    }

    public interface BackButtonListener {
        void onBackButtonPressed();
    }
}
