/*
 * Shows a three-column grid of the themes in one theme subject, which it gets from the launching
 * intent. If the subject's app is installed, the list is rebuilt from the pattern or passcode
 * themes found in that app, keeping only each preview image. Otherwise the subject's own theme
 * list is shown. A successful result for request 9023 is passed back to the caller, and then the
 * screen closes.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyResourceThemeHelper;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.MyThemeSubjectHelper;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.object.AppTheme;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter.AppThemeAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import norvodex.patternlock.lockthemes.applock.R;

public class MyThemeInSubjectActivityApp extends BaseActivityApp implements AppThemeAdapter.ItfThemeSelectListener {
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_themes)
    public RecyclerView rvThemes;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    /**
     * Read from the intent in onCreate, and every later step dereferences it, so the
     * "THEME_SUBJECT" extra must be present.
     */
    public MyThemeSubject mCurrSubject;
    /**
     * Defaults to false when the extra is absent, and onResume recomputes it from the package
     * check each time.
     */
    public boolean mIsAppThemeInstalled;
    public ArrayList<AppTheme> mList;
    public AppThemeAdapter mAdapter;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9023 together with RESULT_OK forwards success and finishes. Other
        // codes or cancelled results leave this screen open.
        if (requestCode == 9023) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_theme_in_subject);
        // Must follow setContentView, because it looks up views in the inflated layout, and must
        // come before tvSubject is used just below.
        ButterKnife.bind(this);
        mCurrSubject = (MyThemeSubject) getIntent().getSerializableExtra("THEME_SUBJECT");
        mIsAppThemeInstalled = getIntent().getBooleanExtra(
                "IS_APP_THEM_INSTALLED", false);
        tvSubject.setText(MyThemeSubjectHelper.getInstance().getDisplayName(
                this, mCurrSubject));

        ArrayList<AppTheme> listTheme;
        // The install check picks the source. An installed theme app supplies themes from its own
        // resources; otherwise the subject's allThemes list is handed to the adapter as the same
        // list object.
        if (PatternLockUtils.isAppInstalled(this, mCurrSubject.appId)) {
            // Theme app is installed: build the list from the themes packaged in its apk
            MyThemeModules themeModules = getThemeModules();
            listTheme = new ArrayList<>();
            int typeTheme = mCurrSubject.typeTheme;
            // typeTheme 0 reads pattern themes and 1 reads passcode themes. Any other value leaves
            // listTheme empty, so the grid shows nothing.
            if (typeTheme == 0) {
                Iterator<AppPatternTheme> iterator = MyResourceThemeHelper.getInstance()
                        .getAllPatternThemesInApk(this, mCurrSubject.appId).iterator();
                while (iterator.hasNext()) {
                    AppBaseTheme theme = (AppPatternTheme) iterator.next();
                    // The index is the theme's position in a freshly fetched list. For example,
                    // the third pattern theme gives index 2, which is passed with type 0 to
                    // isThemeApplied.
                    int index = MyResourceThemeHelper.getInstance()
                            .getAllPatternThemesInApk(this, mCurrSubject.appId).indexOf(theme);
                    AppTheme appTheme = new AppTheme();
                    // Only the preview drawable id is copied into each AppTheme; its other fields
                    // keep their defaults.
                    appTheme.thumbDrawId = theme.imagePreviewId;
                    themeModules.isThemeApplied(this, mCurrSubject.appId, index, 0);
                    listTheme.add(appTheme);
                }
            } else if (typeTheme == 1) {
                Iterator<AppPasscodeTheme> iterator = MyResourceThemeHelper.getInstance()
                        .getAllPasscodeThemesInApk(this, mCurrSubject.appId).iterator();
                while (iterator.hasNext()) {
                    AppBaseTheme theme = (AppPasscodeTheme) iterator.next();
                    // Same lookup as the pattern branch, but the index is passed with type 1 for
                    // passcode themes.
                    int index = MyResourceThemeHelper.getInstance()
                            .getAllPasscodeThemesInApk(this, mCurrSubject.appId).indexOf(theme);
                    AppTheme appTheme = new AppTheme();
                    appTheme.thumbDrawId = theme.imagePreviewId;
                    themeModules.isThemeApplied(this, mCurrSubject.appId, index, 1);
                    listTheme.add(appTheme);
                }
            }
        } else {
            listTheme = mCurrSubject.allThemes;
        }
        // mList and the adapter share this one list, so a change through either is seen by both.
        mList = listTheme;
        mAdapter = new AppThemeAdapter(this, listTheme, mCurrSubject);
        // Without this listener, selection callbacks from the grid would not reach this activity.
        mAdapter.mListener = this;
        rvThemes.setLayoutManager(new GridLayoutManager(this, 3));
        rvThemes.setAdapter(mAdapter);

        mSwipeRefresh.setColorSchemeResources(R.color.blue, R.color.purple, R.color.green,
                R.color.orange);
        // A pull to refresh reloads nothing and only stops the spinner at once.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecked whenever the screen returns to the foreground, so an install or removal of the
        // theme app made meanwhile is picked up.
        mIsAppThemeInstalled = PatternLockUtils.isAppInstalled(this, mCurrSubject.appId);
    }

}
