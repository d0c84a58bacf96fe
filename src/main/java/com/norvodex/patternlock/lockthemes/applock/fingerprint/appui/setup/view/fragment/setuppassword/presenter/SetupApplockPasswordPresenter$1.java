package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.presenter;

import android.content.DialogInterface;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.SetupPasswordMvpViewApp;

/**
 * Dialog click listener that closes the setup activity whatever button was pressed.
 */
public class SetupApplockPasswordPresenter$1 implements DialogInterface.OnClickListener {
    public final SetupApplockPasswordPresenter this$0;

    public SetupApplockPasswordPresenter$1(SetupApplockPasswordPresenter setupApplockPasswordPresenter) {
        this.this$0 = setupApplockPasswordPresenter;
    }

    /**
     * The which argument is ignored, so every button of the dialog finishes the activity.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((SetupPasswordMvpViewApp) this.this$0.mvpView).finishActivity();
    }
}
