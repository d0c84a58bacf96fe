/*
 * A DialogFragment whose onCreateView inflates and binds a three-button layout; each button ends
 * in onClick, which acts on the pressed button and then dismisses.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Asks to get the pro version: Later closes it, No thanks stops the asking, Buy opens the pro
 * version's store page.
 */
public class MyAskGetProversionDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ask_get_pro_version, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_later, R.id.btn_no_thank, R.id.btn_ok_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_no_thank:
                // Later falls through the switch without writing anything; only this button stores
                // the flag.
                MyDataManager.getInstance(getContext()).mPrefs.saveBoolean("IS_SUGGESS_PRO_VERSION_LATER", false);
                break;
            case R.id.btn_ok_buy:
                // An ACTION_VIEW intent with a web URI lets the system choose an app that can open
                // it.
                Intent intentPackage = new Intent(Intent.ACTION_VIEW);
                intentPackage.setData(Uri.parse("https://play.google.com/store/apps/details?id=norvodex.patternlock.lockthemes.applockpro"));
                PatternLockUtils.startActivity(intentPackage);
                break;
        }
        // Runs after every case, so each of the three buttons closes the dialog.
        dismiss();
    }
}
