/*
 * Home screen. It binds its views, starts package-name setup on a background thread, and 100 ms
 * later hides the progress bar, opening settings if it was launched with the
 * "OPEN_NAVIGATION_SCREEN" action. Buttons open the app list or settings. On devices that
 * ChinaAppDeviceUtilsLock flags, a further button starts a background-service enable flow, and a
 * stored flag keeps that button hidden afterwards. Back first tries a rate prompt, polling every
 * 100 ms until AppSelfLibLock.isStopped before finishing. Otherwise it asks for confirmation,
 * unless the NEVER_SHOW_AGAIN_LIB_RATE preference is set.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.lib.AppSelfLibLock;
import com.norvodex.lib.CoreServiceLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;

import norvodex.patternlock.lockthemes.applock.R;

public class CheckMainPageActivity extends BaseActivityApp {

    @BindView(R.id.btn_enable_backgroud_service)
    public ImageButton btnEnableBkgService;
    @BindView(R.id.progressbar)
    public View mProgressBar;
    public Handler mRateHandler = new Handler();
    /**
     * Polls AppSelfLibLock.isStopped every 100 ms after the rate prompt is shown, and finishes the
     * activity once the flag turns true.
     */
    public Runnable mRateRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppSelfLibLock.isStopped) {
                // Removes any pending copy before the runnable and handler fields are set to null,
                // so no further poll runs.
                mRateHandler.removeCallbacks(mRateRunnable);
                mRateRunnable = null;
                mRateHandler = null;
                finish();
            } else mRateHandler.postDelayed(this, 100);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The button shows only when both conditions hold. Rechecking on each resume keeps it
        // hidden once the stored flag is set.
        btnEnableBkgService.setVisibility(ChinaAppDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Posting defers setup until onCreate has returned to the main looper, so the screen is
        // laid out first.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initPackageLib();
            }
        });


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
                // Comparing with the constant first makes a missing extra (null) a non-match
                // instead of an exception.
                final String action = getIntent().getStringExtra("action");
                if ("OPEN_NAVIGATION_SCREEN".equals(action)) {
                    startActivityNowMy(MyAppSettingsActivity.class);
                }
            }
        }, 100);
    }

    private void initPackageLib() {
        try {
            // Runs off the UI thread so package setup does not block the screen. Failures are only
            // logged.
            new Thread() {
                @Override
                public void run() {
                    try {
                        CoreServiceLock.initPackageName(CheckMainPageActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 173 is handled here without calling super, and resultCode is ignored.
        if (requestCode == 173) {
            AppCheckServicesLock.resetLockView();
            // ContextCompat uses startForegroundService where the platform has it and startService
            // on older releases.
            ContextCompat.startForegroundService(getContext(), new Intent(getContext(), AppCheckServicesLock.class));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @OnClick(R.id.btn_enable_backgroud_service)
    protected void enableBackgroundService() {
        ChinaAppDeviceUtilsLock.startEnableRestartService(this);
        // Hides the button and stores the flag, so onResume keeps the button hidden from now on.
        btnEnableBkgService.setVisibility(View.GONE);
        getDataManager().setScreenEnableBackgroundOpen(true);
    }

    @Override
    public void onBackPressed() {
        if (AppSelfLibLock.showRateActivityNewStyleHighScore(this, 1, "support@applock.example", getString(R.string.app_name))) {
            // A true return means the rate screen was shown, so the activity waits for it to stop
            // instead of closing now.
            mRateHandler.postDelayed(mRateRunnable, 100);
        } else {
            // Reads the raw preference. When it is set, back finishes at once without the exit
            // dialog.
            if (!getDataManager().mPrefs.prefs.getBoolean("NEVER_SHOW_AGAIN_LIB_RATE", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.msg_exit_app);
                View contentView = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
                builder.setView(contentView);
                builder.setPositiveButton(R.string.msg_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                builder.setNegativeButton(R.string.msg_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling only closes the dialog and keeps the activity open.
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                finish();
            }
        }
    }

    @OnClick(R.id.btn_applications)
    void allApps() {
        startActivityNowMy(LockAndGalleryActivity.class);
    }

    @OnClick(R.id.btn_forgot_pass)
    void settings() {
        startActivityNowMy(MyAppSettingsActivity.class);
    }

}
