/*
 * Shows the sizes of the app's cache folder and data folder, and lets the user delete the cache or
 * wipe the lock preferences. onCreate links a presenter and a helper to each other and to this
 * activity as the MVP view. Click handlers then reach back through
 * helper.mGetDataAndCacheSizeResult and presenter.mvpView to call clearCacheSuccess or
 * clearDataSuccess on this activity. Clearing data commits empty preferences, sends a local
 * kill-all broadcast, and closes the screen after a four-second countdown. The activity also
 * finishes itself on any resume that follows a pause.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.model.ClearAppDataAndAppCacheHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.presenter.ClearAppDataAndAppCachePresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.view.ClearDataAndCacheMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import java.io.File;

import norvodex.patternlock.lockthemes.applock.R;

public class AppClearDataAndAppCacheActivity extends AppCompatActivity implements ClearDataAndCacheMvpViewApp,
        AppViewToolBar.ItfToolbarClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binding class.
     */
    @BindView(R.id.lnl_clear_cache)
    public LinearLayout lnlClearCache;
    @BindView(R.id.lnl_clear_data)
    public LinearLayout lnlClearData;
    @BindView(R.id.view_root)
    public View viewRoot;
    @BindView(R.id.tv_cache)
    public TextView tvCacheSize;
    @BindView(R.id.tv_data)
    public TextView tvDataSize;

    public AppViewToolBar mToolbar;
    public ClearAppDataAndAppCachePresenterApp mClearDataAndCachePresenter;
    public ClearAppDataAndAppCacheHelper mClearDataAndCacheHelper;


    /**
     * Kept so a repeated confirm request can dismiss the dialog already showing.
     */
    public AlertDialog mConfirmActionDialog;
    public CountDownTimer mCountDownTimer;
    /**
     * Seconds left, shown in the countdown toast; it is reset to 4 when data clearing succeeds.
     */
    public int mRestTime;
    /**
     * check if onpause was called before
     */
    public boolean isOnPauseAlready = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_clear_data_and_cache);

        // The order matters: the helper needs this activity as its context, and the presenter and
        // helper must point at each other before any click can report a result.
        mClearDataAndCachePresenter = new ClearAppDataAndAppCachePresenterApp();
        mClearDataAndCachePresenter.mvpView = this;

        mClearDataAndCacheHelper = new ClearAppDataAndAppCacheHelper(this);
        mClearDataAndCachePresenter.mClearDataAndCacheHelper = mClearDataAndCacheHelper;
        mClearDataAndCacheHelper.mGetDataAndCacheSizeResult = mClearDataAndCachePresenter;
        ButterKnife.bind(this, getWindow().getDecorView());

        // viewRoot must already be bound, which is why ButterKnife.bind comes first.
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.app_name_title));

        // Sizes are shown only when the helper holds a context.
        if (mClearDataAndCachePresenter.mClearDataAndCacheHelper.mContext != null) {
            showDataAndCacheSize();
        }
    }

    /**
     * Shows the size of the cache folder and of the app's whole data folder (which holds the
     * cache too).
     */
    public void showDataAndCacheSize() {
        Context helperContext = mClearDataAndCacheHelper.mContext;
        // formatShortFileSize turns the byte count into a rounded unit string; about 1,536 bytes
        // shows as roughly 1.5 kB.
        tvCacheSize.setText(Formatter.formatShortFileSize(helperContext,
                mClearDataAndCacheHelper.getDirSize(helperContext.getCacheDir())));
        tvDataSize.setText(Formatter.formatShortFileSize(helperContext,
                mClearDataAndCacheHelper.getDirSize(new File(helperContext.getApplicationInfo().dataDir))));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the toolbar listener and the MVP view stops late callbacks from reaching a
        // destroyed activity.
        mToolbar.mListener = null;
        mClearDataAndCachePresenter.mvpView = null;

        // Cancelling the timer stops its onFinish from calling finish after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @OnClick({R.id.lnl_clear_cache, R.id.lnl_clear_data })
    public void onClick(View view) {
        switch (view.getId()) {
            // The cache is deleted synchronously, and clearCacheSuccess is then reached through
            // presenter.mvpView, which is this activity.
            case R.id.lnl_clear_cache: {
                ClearAppDataAndAppCacheHelper cacheHelper = mClearDataAndCachePresenter.mClearDataAndCacheHelper;
                Context helperContext = cacheHelper.mContext;
                if (helperContext != null) {
                    cacheHelper.deleteDir(helperContext.getCacheDir());
                    AppBasePresenter resultPresenter = cacheHelper.mGetDataAndCacheSizeResult;
                    if (resultPresenter != null) {
                        ((ClearDataAndCacheMvpViewApp) resultPresenter.mvpView).clearCacheSuccess();
                    }
                }
                break;
            }
            // A data click only opens the confirmation; nothing is deleted until the user answers
            // yes.
            case R.id.lnl_clear_data:
                ((ClearDataAndCacheMvpViewApp) mClearDataAndCachePresenter.mvpView).confirmClearData();
                break;
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void clearCacheSuccess() {
        // Recomputes both sizes, then disables the row and fades it to half opacity so the cache
        // cannot be cleared twice.
        showDataAndCacheSize();
        lnlClearCache.setEnabled(false);
        lnlClearCache.setAlpha(0.5f);
    }

    @Override
    public void clearDataSuccess() {
        // Any receiver registered for this action with the local broadcast manager is told to
        // close its activities.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("norvodex.patternlock.lockthemes.applock.KILL_ALL_ACTIVITY"));

        // Cancels a running countdown so that two countdowns never overlap.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        mRestTime = 4;
        // The timer runs for 4000 ms with 1000 ms ticks; each tick decrements mRestTime before
        // showing it, so the first toast shows 3.
        mCountDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRestTime--;
                AppLockUtils.showToast(getApplicationContext(), TextHideUtils.format(getString(R.string.mgs_app_lock_will_quit_after_1), mRestTime + "", getString(R.string.mgs_app_lock_will_quit_after_2)));
            }

            @Override
            public void onFinish() {
               finish();
            }
        };
        mCountDownTimer.start();

        lnlClearData.setEnabled(false);
        lnlClearData.setAlpha(0.5f);
    }


    @Override
    public void confirmClearData() {
        // Only one confirmation dialog exists at a time.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder altDialBilder = new AlertDialog.Builder(this);
        // With cancelable set to false, only the yes or no buttons close the dialog.
        altDialBilder.setTitle(getString(R.string.title_delete_app_data))
                .setMessage(getString(R.string.msg_delete_app_data))
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ClearAppDataAndAppCacheHelper dataHelper = mClearDataAndCachePresenter.mClearDataAndCacheHelper;
                        PreferencesHelperl mPrefs = ApplicationLockModules.getInstant().dataManager.mPrefs;
                        mPrefs.editor = mPrefs.prefs.edit();
                        // commit() writes synchronously, so the preferences are already empty when
                        // clearDataSuccess broadcasts.
                        mPrefs.editor.clear().commit();
                        AppBasePresenter resultPresenter = dataHelper.mGetDataAndCacheSizeResult;
                        if (resultPresenter != null) {
                            ((ClearDataAndCacheMvpViewApp) resultPresenter.mvpView).clearDataSuccess();
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        mConfirmActionDialog = altDialBilder.show();
    }


    @Override
    public void onPause() {
        super.onPause();

        // Records the pause so that the next onResume closes the screen.
        isOnPauseAlready = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any return to this screen after a pause finishes it instead of showing it again.
        if (isOnPauseAlready) {
            finish();
        }

    }
}
