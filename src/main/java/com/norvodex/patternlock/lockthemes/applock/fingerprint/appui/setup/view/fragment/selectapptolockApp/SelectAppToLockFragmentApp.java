/*
 * Fragment declared to receive installed-app results and AppSearchView search events, on top of
 * MyBaseFragment; its class body declares no fields or methods.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.selectapptolockApp;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppSearchView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.OnGetInstalledAppResult;

public class SelectAppToLockFragmentApp extends MyBaseFragment
    implements OnGetInstalledAppResult, AppSearchView.ItfSearchViewListener {

}
