/*
 * Presenter for the password setup screen, typed to a SetupPasswordMvpViewApp view, that adds only
 * a public activityIntent field to what AppBasePresenter provides.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.presenter;

import android.content.Intent;

import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.SetupPasswordMvpViewApp;

public class SetupApplockPasswordPresenter<T extends AppBaseTheme> extends AppBasePresenter<SetupPasswordMvpViewApp> {

    public Intent activityIntent;
}
