/*
 * Callbacks the pattern setup presenter drives on its view: clearing the label, rejecting or
 * mismatching a drawing, delivering the confirmed pattern, switching to confirmation, applying a
 * theme and resetting.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;

public interface SetupLockPatternMvpView extends AppBaseMvpView {
    void updateStateText(int state);

    void onPatternNotAcceptable();

    void onPatternNotMatched();

    void onPatternConfirmed(String s);

    void switchToConfirmingState();

    void setPassTheme(AppPatternTheme patternTheme);

    void refreshLayout();
}
