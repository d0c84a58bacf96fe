/*
 * onCreate reads the theme index from the INDEX_THEME extra, builds the toolbar on the root view,
 * and shows the preview of the selected DIY theme. The select-photos button passes that index on
 * to MyGalleryPhotoDiyActivity, together with the secondary-password flag when the launching
 * intent carries it. The screen then waits on a receiver that is not exported for
 * INTENT_FILTER_FINISH_ACTIVITY. handleOnReceiver sets RESULT_OK before the base class handles the
 * broadcast.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.MyGalleryPhotoDiyActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * First screen of the DIY theme setup: shows the chosen DIY theme and leads to the photo picker
 * (MyGalleryPhotoDiyActivity, then AppDiySelectPhotosActivity for an album) where the 10 photos of
 * the DIY view are chosen, and from there to AppDiySetupConfirmPassActivity. The confirm screen's
 * finish broadcast closes this screen too, with RESULT_OK for the caller.
 */
public class LetsDiySetupActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener {

    public View viewRoot;
    public ImageView imgThemePreview;
    public TextView tvMessage;
    public MyCustomButton mBtnSelectPhotos;
    public AppViewToolBar mToolbar;
    /**
     * 0 when the launching intent has no INDEX_THEME extra. It is only passed on and is not used
     * to pick the preview.
     */
    public int mDiyIndexTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_setup);

        mDiyIndexTheme = getIntent().getIntExtra("INDEX_THEME", 0);

        viewRoot = findViewById(R.id.view_root);
        imgThemePreview = findViewById(R.id.img_diy_theme_preview);
        tvMessage = findViewById(R.id.tv_diy_setup_message);
        mBtnSelectPhotos = findViewById(R.id.btn_diy_select_photos);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.diy_theme));

        // The same DIY theme the DIY view of the confirm screen shows.
        AppDiyTheme theme = AppThemeHelper.getInstance(this).getDiyThemeSelect(this);
        // With no selected DIY theme, the preview keeps whatever image the layout gives it.
        if (theme != null) {
            imgThemePreview.setImageResource(theme.imagePreviewId);
        }
        tvMessage.setText(R.string.diy_setup_choose_photos);

        mBtnSelectPhotos.setText(getString(R.string.selectphoto_text));
        mBtnSelectPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LetsDiySetupActivity.this, MyGalleryPhotoDiyActivity.class);
                intent.putExtra("INDEX_THEME", mDiyIndexTheme);
                // Only the presence of the key is checked; the value passed on is always true,
                // whatever the launching intent held.
                if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                    intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                }
                // Started with startActivity, not for a result: this screen learns that the setup
                // is done only through the finish broadcast.
                startActivity(intent);
            }
        });

        // close this screen once the DIY setup has been finished (BaseActivityApp.onDestroy
        // unregisters broadcastReceiver from all its filters)
        AppLockUtils.registerReceiverNotExported(this, broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
    }

    @Override
    public void handleOnReceiver(Intent intent) {
        // The finish broadcast of the confirm screen means the setup is done.
        if (intent.getExtras() != null && intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")) {
            // The result is set first so it is already in place when super.handleOnReceiver runs;
            // a broadcast without the extra reaches the base class with no result set.
            setResult(RESULT_OK);
        }
        super.handleOnReceiver(intent);
    }

    @Override
    public void onClickImgLeft() {
        // The toolbar's back icon behaves like the system back button.
        onBackPressed();
    }

    /**
     * This screen has no right-hand toolbar action.
     */
    @Override
    public void onClickImgRight() {

    }
}
