package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Hides viewGroup while the soft keyboard is up and shows it again 250 ms after the keyboard goes.
 */
public class ViewHideUtils$2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view; // view content

    /**
     * Các thành phần sẽ ẩn hiện khi keyboard show.
     */
    public final ViewGroup viewGroup;

    /**
     * @param view      view content.
     * @param viewGroup thành phần cần ẩn sẽ ẩn khi keyboard hiện.
     */
    public ViewHideUtils$2(View view, ViewGroup viewGroup) {
        this.view = view;
        this.viewGroup = viewGroup;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);

        int screenHeight = view.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - (r.bottom - r.top);
        // Counts as shown when the hidden height exceeds a third of the root height: root 1800,
        // visible 1000 gives 800 > 600.
        boolean isKeyBoardShow = keypadHeight > screenHeight / 3;
        // Acts only on a change from the stored state, so repeated layouts don't re-post.
        if (isKeyBoardShow != ViewHideUtils.isPreKeyBoardShow) {
            if (isKeyBoardShow) {
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.GONE);
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (viewGroup != null) {
                            viewGroup.setVisibility(View.VISIBLE);
                        }
                    }
                }, 250);
            }
            ViewHideUtils.isPreKeyBoardShow = isKeyBoardShow;
        }
    }
}
