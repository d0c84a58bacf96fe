/*
 * Keeps the context it was built with and fetches the shared data manager through it at
 * construction.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.presenter.LockSettingsPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

/**
 * Model of the settings screen: it holds the data manager the settings are stored through and the
 * presenter that receives its results.
 */
public class LockSettingsHelperApp {

    public Context mContext;
    public MyDataManager mDataManager;
    /**
     * Not set by the constructor; it stays null until it is assigned from outside.
     */
    public LockSettingsPresenterApp networkConnectResult;

    public LockSettingsHelperApp(Context context) {
        mContext = context;
        mDataManager = MyDataManager.getInstance(context);
    }
}
