/*
 * Shows a full-screen action dialog for one app, named by the "CURR_APP_ID" argument, with its
 * icon and a button labelled Unlock or Lock according to "CURR_LOCK_FLAG". The phone app's icon
 * comes straight from the package manager. Other icons are loaded by a per-view Picasso from an
 * "app-icon" URI. ButterKnife routes the root, open and unlock clicks to onClick, which reports
 * the choice with the app id to mListener, a public field not assigned in this class. Bindings and
 * Picasso made in onCreateView are released in onDestroyView.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.GetAppIconRequestHandler;
import com.squareup.picasso.Picasso;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class MyClickAppMyActionDialog extends DialogFragment {
    public Unbinder unbinder;
    @BindView(R.id.btn_unlock)
    public TextView btnLockUnlock;
    @BindView(R.id.imv_app)
    public ImageView imvApp;

    public boolean mIsCurrLockFlag;
    public String mCurrAppId;

    @OnClick({R.id.view_root, R.id.btn_open, R.id.btn_unlock})
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background area is the dismissal path, since outside touches are
            // disabled in onCreateView.
            case R.id.view_root:
                dismiss();
                break;
            // The open button fires onClickCloseBtn and leaves the dialog showing.
            case R.id.btn_open:

                if (mListener != null)
                    mListener.onClickCloseBtn(mCurrAppId);

                break;
            // Both button callbacks pass mCurrAppId, which is null if no arguments were given.
            case R.id.btn_unlock:

                if (mListener != null)
                    mListener.onClickUnLockBtn(mCurrAppId);

                dismiss();
                break;

        }
    }

    public interface ItfClickAppListener {
        void onClickUnLockBtn(String appId);

        void onClickCloseBtn(String appId);
    }

    public ItfClickAppListener mListener;

    public MyClickAppMyActionDialog() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys yield false and null.
            mIsCurrLockFlag = getArguments().getBoolean("CURR_LOCK_FLAG");
            mCurrAppId = getArguments().getString("CURR_APP_ID");
        }
        // The style must be set in onCreate, before the dialog is built, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.DialogFragmentThemeFullScreen);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Touches outside the content don't cancel the dialog, and the root view's click handles
        // closing instead.
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.click_app_action_dialog, container, false);
        Timber.d("bindview");
        // Binding must come before btnLockUnlock and imvApp are used below.
        unbinder = ButterKnife.bind(this, v);
        // Builds a private Picasso instance per view creation with the app-icon request handler,
        // so icons are loaded through the "app-icon" scheme.
        Context context = getContext();
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // The application context keeps Picasso from holding the fragment's activity.
        context = context.getApplicationContext();
        mPicasso = new Picasso.Builder(context)
                .addRequestHandler(new GetAppIconRequestHandler(context))
                .build();
        // A true flag shows the unlock label and a false flag the lock label.
        btnLockUnlock.setText(getString(mIsCurrLockFlag ? R.string.action_unlock : R.string.action_lock));

        // The phone app bypasses Picasso, and its icon drawable is read from the package manager's
        // phone app info.
        if (PatternLockUtils.isPhoneApp(mCurrAppId)) {
            final PackageManager pm = getContext().getPackageManager();
            Drawable imgPhoneRaw = PatternLockUtils.getAppPhoneInfo(pm).icon;
            imvApp.setImageDrawable(imgPhoneRaw);
        } else {
            // Uri.fromParts gives, for example, "app-icon:com.example.app" for the id
            // "com.example.app".
            mPicasso.load(Uri.fromParts("app-icon", mCurrAppId, null)).into(imvApp);
        }



        return v;
    }

    public Picasso mPicasso;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields and click listeners, and a second call would throw.
        unbinder.unbind();
        if (mPicasso != null) {
            // Shutting down releases this view's Picasso instance, and nulling it makes a repeated
            // destroy skip this block.
            mPicasso.shutdown();
            mPicasso = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
