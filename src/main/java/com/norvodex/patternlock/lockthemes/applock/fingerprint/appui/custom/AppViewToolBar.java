/*
 * Drives a toolbar layout: ButterKnife binds the right icon, toolbar and title, and
 * AppViewToolBar_ViewBinding routes taps on the left and right icons to onClick. onClick plays a
 * press animation, then passes the tap to the ItfToolbarClickListener if one is set. The other
 * methods only change the right icon, background or title of the bound views, so they rely on the
 * binding still being in place.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppViewToolBar {

    public Context mContext;

    @BindView(R.id.img_right)
    public ImageView imgRight;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public AppViewToolBar(Context context, View view) {
        this.mContext = context;
        ButterKnife.bind(this, view);
    }


    @OnClick({R.id.img_left, R.id.img_right})
    public void onClick(View view) {
        // The animation starts before the null check, so every tap animates, even with no
        // listener.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.img_left:
                if (mListener != null) {
                    mListener.onClickImgLeft();
                }
                break;
            case R.id.img_right:
                if (mListener != null) {
                    mListener.onClickImgRight();
                }
                break;
        }
    }

    public interface ItfToolbarClickListener {

        void onClickImgLeft();
        void onClickImgRight();
    }

    public ItfToolbarClickListener mListener;

    /**
     * Sets (or, with null, clears) the receiver of the left and right icon taps.
     */
    public void bindToolbarClickListener(ItfToolbarClickListener listener) {
        mListener = listener;
    }

    /**
     * Right icon while editing: tapping it finishes editing.
     */
    public void showImageGoDone() {
        imgRight.setImageResource(R.drawable.iv_check_selected);
    }

    /**
     * Right icon while viewing: tapping it starts editing.
     */
    public void showImageGoEdited() {
        imgRight.setImageResource(android.R.drawable.ic_menu_edit);
    }


    public void setBackGround(int id) {
        // id is a drawable resource id, resolved with the stored context.
        toolbar.setBackground(ContextCompat.getDrawable(mContext, id));
    }


    public void showTextTitle(String textTitle) {
        // unbind nulls toolbar and tvTitle together, so this check also keeps tvTitle from being
        // used after unbind.
        if (toolbar != null) {
            tvTitle.setText(textTitle);
        }
    }
}
