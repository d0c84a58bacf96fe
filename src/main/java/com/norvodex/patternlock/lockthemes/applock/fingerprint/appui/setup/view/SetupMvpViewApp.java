/*
 * View contract for the setup screen, with calls to set a background image resource and hide the
 * first-setup icons.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;

public interface SetupMvpViewApp extends AppBaseMvpView {

  void setBackgroundImage(int imageRes);

  void hideFirstSetupIcons();

}
