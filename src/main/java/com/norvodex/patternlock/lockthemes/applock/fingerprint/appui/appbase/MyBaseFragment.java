/*
 * Base fragment that keeps the Context from onAttach and gives subclasses back-press and refresh
 * hooks that do nothing by default. startActivity is handed to the host activity only when that
 * host is a BaseActivityApp; with any other host the intent is dropped and no screen starts.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class MyBaseFragment extends Fragment implements AppBaseMvpView {
    public Context context;

    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void onRefresh() {

    }

    @Override
    public void startActivity(Intent intent) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivityApp) {
            BaseActivityApp baseActivityApp = (BaseActivityApp) activity;
            baseActivityApp.startActivity(intent);
        }
    }
}
