/*
 * Shows one tab of the app-lock list: entries from the application's sensitive, user-added and
 * system app collections, with each group led by a header row. displayApps rebuilds both mList,
 * the list the adapter renders, and mListClone, a flat copy without headers, through
 * updateMainList(true). handleSearch marks entries in mListClone as ignored and refills only mList
 * through updateMainList(false). The adapter is given mList in onCreateView, so after that the
 * list is cleared and refilled in place rather than replaced. handleLockApps hands an entry to the
 * presenter, or first asks the user to turn app lock on.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.presenter.DeviceInstalledLockAppsPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.adapter.MyDeviceInstalledAppsAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.MyGroupAppInfo;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import java.util.ArrayList;
import java.util.Iterator;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * The fragment sets itself as the adapter's appsListener in onCreateView. On the locked tab it
 * casts its activity to MainActivityHomeLock, so it assumes that host there.
 */
public class DeviceInstalledLocksAppsFragment extends MyBaseFragment
        implements MyDeviceInstalledAppsAdapter.ItfAppsAdapterListener {
    @BindView(R.id.empty_view)
    public UseEmptyView emptyView;
    /**
     * Receives the page type when a rebuild leaves nothing to show; cleared in onDetach.
     */
    public ItfInstallAppsFrmListener mItfInstallAppsFrmListener;
    public DeviceInstalledLockAppsPresenter mPresenter;
    public MyDeviceInstalledAppsAdapter mAdapter;
    public LinearLayoutManager mLlManager;
    /**
     * Normalized form of the last query applied by handleSearch; a new query equal to it is
     * skipped.
     */
    public String mPrequerySearch;
    @BindView(R.id.rv_all_apps)
    public MyEmptyRecyclerView rvAllApps;
    /**
     * These header infos are reused across rebuilds, and updateMainList writes each group's
     * current member count into groupType.
     */
    public MyGroupAppInfo mSensitiveGroup;
    /**
     * Rows the adapter renders: each header entry followed by its apps.
     */
    public ArrayList<AppEntity> mList = new ArrayList<>();
    /**
     * Apps from the last full rebuild, without headers. Search flags are set on these entries, so
     * entries hidden now can still be checked by later queries.
     */
    public ArrayList<AppEntity> mListClone = new ArrayList<>();
    /**
     * Page type from the arguments, set in onCreate. It picks the filter in isNeedAdd and which
     * hide flag updateMainList clears.
     */
    public String mTypePageApps;
    public Unbinder mUnbinder;
    public MyGroupAppInfo mUserAddGroup;
    public MyGroupAppInfo mSystemGroup;

    public interface ItfInstallAppsFrmListener {
        void emptyLockedApps(String typePageApps);
    }

    /**
     * typePageApps is "INSTALLED_APPS_TAB" or "LOCKED_APPS_TAB"; it is kept in the arguments so a
     * restored fragment shows the same page.
     */
    public static DeviceInstalledLocksAppsFragment newInstance(String typePageApps) {
        DeviceInstalledLocksAppsFragment fragment = new DeviceInstalledLocksAppsFragment();
        Bundle args = new Bundle();
        args.putString("TYPE_PAGE_APPS", typePageApps);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPresenter(DeviceInstalledLockAppsPresenter presenter) {
        this.mPresenter = presenter;
    }

    public void setItfInstallAppsFrmListener(ItfInstallAppsFrmListener listener) {
        this.mItfInstallAppsFrmListener = listener;
    }

    /**
     * Setting "" makes the next handleSearch run even for the query filtered last.
     */
    public void setPrequerySearch(String prequerySearch) {
        this.mPrequerySearch = prequerySearch;
    }

    public void handleSearch(String query) {
        // Runs only when the query differs from the stored previous one. Entries with a null name
        // keep their earlier flag. Each name is lowercased, trimmed and stripped of accents, then
        // tested for containing the stripped query, so "cam" keeps "Camera" visible.
        if (!(query != null && query.equals(this.mPrequerySearch)) && this.mListClone != null && this.mList != null) {
            String normalizedQuery = TextHideUtils.removeAccents2(query);
            for (int i = 0; i < this.mListClone.size(); i++) {
                if (this.mListClone.get(i).name != null) {
                    if (TextHideUtils.removeAccents2(this.mListClone.get(i).name.toLowerCase().trim()).contains(normalizedQuery)) {
                        this.mListClone.get(i).isIgnoreBySearch = false;
                    } else {
                        this.mListClone.get(i).isIgnoreBySearch = true;
                    }
                }
            }
            // Passing false leaves mListClone intact, so entries hidden now are still checked by
            // the next query.
            updateMainList(false);
            mAdapter.notifyDataSetChanged();
            // Stores the normalized form, so the check at the top compares a new query against
            // this value, not the raw text.
            this.mPrequerySearch = normalizedQuery;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments are absent when the fragment was not made by newInstance; mTypePageApps then
        // stays null and matches neither tab type.
        if (getArguments() != null) {
            this.mTypePageApps = getArguments().getString("TYPE_PAGE_APPS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        int i;
        View view = inflater.inflate(R.layout.fragment_installed_apps, container, false);

        context.getPackageManager();
        this.mSensitiveGroup = new MyGroupAppInfo(getString(R.string.titile_sensitive_app), 0);
        this.mUserAddGroup = new MyGroupAppInfo(getString(R.string.third_party_app), 0);
        this.mSystemGroup = new MyGroupAppInfo(getString(R.string.system_app), 0);
        // A fresh list handed to the new adapter below; later rebuilds change this same instance.
        this.mList = new ArrayList();
        // Binds emptyView and rvAllApps; both are null before this line, so it must come before
        // their use.
        this.mUnbinder = ButterKnife.bind(this, view);
        this.mLlManager = new LinearLayoutManager(context);
        this.mAdapter = new MyDeviceInstalledAppsAdapter(context, this.mList, isLockedAppScreen());
        this.mAdapter.appsListener = this;
        this.rvAllApps.setLayoutManager(this.mLlManager);
        this.rvAllApps.setAdapter(this.mAdapter);
        this.rvAllApps.setEmptyView(this.emptyView);
        UseEmptyView useEmptyView = this.emptyView;
        // 0 is View.VISIBLE and 8 is View.GONE, so the no-result text shows only on the installed
        // tab.
        if ("INSTALLED_APPS_TAB".equals(this.mTypePageApps)) {
            i = 0;
        } else {
            i = 8;
        }
        useEmptyView.setTextNoResultVisible(i);
        // Fills the list now that the adapter exists, because displayApps calls mAdapter without a
        // check.
        displayApps();
        // On the locked tab the host activity must be MainActivityHomeLock, or this cast throws.
        if (isLockedAppScreen()) {
            ((MainActivityHomeLock) getActivity()).setTextSlidingTabLocked();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls emptyView and rvAllApps. mUnbinder is set in onCreateView, so this relies on that
        // having run.
        this.mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops empty-list notifications once the fragment has left its activity.
        this.mItfInstallAppsFrmListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * If app lock is on, passes the entry straight to the presenter when one is set. Otherwise it
     * shows a dialog whose Enable button turns the setting on and then makes the same change.
     */
    public void handleLockApps(final AppEntity app) {
        if (((BaseActivityApp) context).getDataManager().isAppLockEnabled()) {
            if (this.mPresenter != null) {
                this.mPresenter.changeCurStatusLockApp(app);
            }
            return;
        }
        // App lock is off: ask the user to enable it before changing the app's lock state
        AlertDialog.Builder dialog = PatternLockUtils.getConfirmDialog(context);
        dialog.setTitle(getString(R.string.title_notice));
        dialog.setMessage(getString(R.string.msg_enable_app_lock_for_use));
        dialog.setPositiveButton(
                R.string.action_enable,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Turns app lock on first, so the presenter changes the entry with the
                        // setting already enabled.
                        dialog.cancel();
                        ((BaseActivityApp) DeviceInstalledLocksAppsFragment.this.context).getDataManager().setAppLockEnable(true);
                        if (DeviceInstalledLocksAppsFragment.this.mPresenter != null) {
                            DeviceInstalledLocksAppsFragment.this.mPresenter.changeCurStatusLockApp(app);
                        }
                        // A failure while notifying the activity, such as a host of another type,
                        // is printed and ignored; the setting and the lock change above remain.
                        try {
                            ((MainActivityHomeLock) DeviceInstalledLocksAppsFragment.this.getActivity()).onUserConfirmEnableApplockFromListApp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        dialog.setNegativeButton(
                R.string.action_no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // Back presses and outside taps don't dismiss it, so the user must pick one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void refreshListApps() {
        // displayApps uses mAdapter without a check, and the adapter exists only after
        // onCreateView.
        if (mAdapter != null) {
            displayApps();
        }
    }

    public void displayApps() {
        if (mListClone == null) {
            mListClone = new ArrayList<>();
        }
        // Clears search flags before emptying the clone. isNeedAdd drops flagged entries, so
        // without this the rebuild would leave out apps hidden by the last search.
        for (AppEntity app : mListClone) {
            app.isIgnoreBySearch = false;
        }
        mListClone.clear();
        // Resetting the previous query lets the same query be applied again to the rebuilt list.
        mPrequerySearch = "";
        updateMainList(true);
        // With nothing to show, the listener receives the page type and the ad and tab handling is
        // posted to run after the current message, for example after onCreateView has returned.
        if (mList.isEmpty()) {
            if (this.mItfInstallAppsFrmListener != null) {
                mItfInstallAppsFrmListener.emptyLockedApps(mTypePageApps);
            }
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    DeviceInstalledLocksAppsFragment.this.loadBannerAdsIfEmpty();
                }
            });
        }
        mAdapter.notifyDataSetChanged();
    }

    public final boolean isLockedAppScreen() {
        return "LOCKED_APPS_TAB".equals(mTypePageApps);
    }

    public void loadBannerAdsIfEmpty() {
        try {
            // On the locked tab with nothing to show, the sliding tab is expanded; otherwise the
            // centered ad view is hidden.
            if (mList.isEmpty() && ((MainActivityHomeLock) getActivity()).isLockedAppsTabShowing()) {
                ((MainActivityHomeLock) getActivity()).expandSlidingTab();
            } else {
                emptyView.getViewCenterAd().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isNeedAdd(AppEntity appEntity) {
        // Search-hidden entries are dropped first. After that the installed tab takes every entry
        // and the locked tab only those with isNeedLock; for example, a non-ignored app with
        // isNeedLock false shows on the installed tab but not on the locked one.
        if (appEntity.isIgnoreBySearch) {
            return false;
        }
        if ("INSTALLED_APPS_TAB".equals(this.mTypePageApps) || appEntity.isNeedLock) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds mList from the three application collections in a fixed order: sensitive, then
     * user-added, then system. With isListRebuild true mListClone is refilled as well; with false
     * it is left as is, so search keeps its full set.
     */
    public final void updateMainList(boolean isListRebuild) {
        this.mList.clear();
        if (isListRebuild) {
            this.mListClone.clear();
        }
        ArrayList<AppEntity> appSens = new ArrayList();
        Iterator it = AppBaseApplication.mInstance.mSensitiveApps.iterator();
        while (it.hasNext()) {
            AppEntity sensitiveApp = (AppEntity) it.next();
            if (isNeedAdd(sensitiveApp)) {
                // Clears the hide flag for this page only; the other page's flag is left
                // unchanged.
                if (isLockedAppScreen()) {
                    sensitiveApp.isHideInLockList = false;
                } else {
                    sensitiveApp.isHideInAllList = false;
                }
                appSens.add(sensitiveApp);
            }
        }
        // A group with no passing entry gets no header. Example: if 3 sensitive apps pass,
        // groupType becomes 3 and 4 rows are added, the header and then the apps.
        if (appSens.size() > 0) {
            this.mSensitiveGroup.groupType = appSens.size();
            // The header row is a bare AppEntity that carries only the group info.
            AppEntity group = new AppEntity();
            group.groupAppInfo = this.mSensitiveGroup;
            this.mList.add(group);
            this.mList.addAll(appSens);
            // The clone gets apps only, never headers, so handleSearch never sees header rows.
            if (isListRebuild) {
                this.mListClone.addAll(appSens);
            }
        }
        // Same pass as above, for user-added apps.
        ArrayList<AppEntity> appUserAdd = new ArrayList();
        it = AppBaseApplication.mInstance.mUserAddApps.iterator();
        while (it.hasNext()) {
            AppEntity userAddApp = (AppEntity) it.next();
            if (isNeedAdd(userAddApp)) {
                if (isLockedAppScreen()) {
                    userAddApp.isHideInLockList = false;
                } else {
                    userAddApp.isHideInAllList = false;
                }
                appUserAdd.add(userAddApp);
            }
        }
        if (appUserAdd.size() > 0) {
            this.mUserAddGroup.groupType = appUserAdd.size();
            AppEntity group = new AppEntity();
            group.groupAppInfo = this.mUserAddGroup;
            this.mList.add(group);
            this.mList.addAll(appUserAdd);
            if (isListRebuild) {
                this.mListClone.addAll(appUserAdd);
            }
        }
        // Same pass for system apps, which are always added last.
        ArrayList<AppEntity> appSys = new ArrayList();
        it = AppBaseApplication.mInstance.mSystemApps.iterator();
        while (it.hasNext()) {
            AppEntity sysApp = (AppEntity) it.next();
            if (isNeedAdd(sysApp)) {
                if (isLockedAppScreen()) {
                    sysApp.isHideInLockList = false;
                } else {
                    sysApp.isHideInAllList = false;
                }
                appSys.add(sysApp);
            }
        }
        if (appSys.size() > 0) {
            this.mSystemGroup.groupType = appSys.size();
            AppEntity group = new AppEntity();
            group.groupAppInfo = this.mSystemGroup;
            this.mList.add(group);
            this.mList.addAll(appSys);
            if (isListRebuild) {
                this.mListClone.addAll(appSys);
            }
        }
    }
}
