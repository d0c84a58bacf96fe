/*
 * Presenter for the installed-apps lock screen: it asks InstalledAppsHelperLock for the list,
 * passes the result to the view, and toggles the lock state of an app when the user taps it.
 * Toggles made while usage-data access is off are queued and replayed by
 * handleLockQueueAppsIfExist once access is granted. It registers with EventBus on construction
 * and reloads the list on APPS_LOCKED_CHANGED; detachView must be called to unregister it and drop
 * the view.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.presenter;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model.InstalledAppsHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.DeviceInstalledmAppsMvpViewLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class DeviceInstalledLockAppsPresenter extends AppBasePresenter<DeviceInstalledmAppsMvpViewLock> implements OnGetInstalledAppResult {

    public InstalledAppsHelperLock mAppHelper;
    public Context mContext;

    public DeviceInstalledLockAppsPresenter(Context context) {
        mContext = context;
        mAppHelper = new InstalledAppsHelperLock(context, this);
        EventBus.getDefault().register(this);
    }

    /**
     * Created on first need; holds the apps whose toggle is waiting for usage access, without
     * repeats as judged by AppEntity.equals.
     */
    public List<AppEntity> mQueueLockApps;

    public void changeCurStatusLockApp(AppEntity lockApp) {
        ApplicationLockModules lockModules = ApplicationLockModules.getInstant();
        // Without usage-data access the toggle is not applied: the app is queued and the view is
        // asked to send the user to the setting.
        boolean isEnabledAccessStat = lockModules.checkPermissions.isEnabledUseDataAccess(mContext);
        if (!isEnabledAccessStat) {
            if (mQueueLockApps == null) {
                mQueueLockApps = new ArrayList<>();
            }

            if (!mQueueLockApps.contains(lockApp)) {
                mQueueLockApps.add(lockApp);
            }
            mvpView.showSettingEnableAccess();
        } else {

            MyDataManager dataManager = ApplicationLockModules.getInstant().dataManager;
            boolean isShowHiddenAppIcon = dataManager.mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false);
            int lockedAppSize = dataManager.getAppsLocked().size();
            // Reached only when the last locked app is about to be unlocked while the launcher icon
            // is hidden; the view then warns instead of toggling.
            if (lockApp.isNeedLock && isShowHiddenAppIcon && (lockedAppSize == 1)) {
                // show a dialog to warn the user
                mvpView.showWarningDisableHideMySelf(lockApp);
            } else {
                changeLockApp(lockApp);
            }
        }
    }

    public void changeLockApp(AppEntity lockApp) {
        // The flag is flipped first, so its new value decides whether the package is added to or
        // removed from the stored locked list.
        lockApp.isNeedLock = !lockApp.isNeedLock;
        if (lockApp.isNeedLock) {
            mAppHelper.mDataManager.addLocked(lockApp.packageName);
        } else {
            MyDataManager dataManager = mAppHelper.mDataManager;
            ArrayList<String> appsLocked = dataManager.getStoredAppsLocked();
            // remove(Object) drops only the first matching entry, and the whole list is then saved
            // back.
            appsLocked.remove(lockApp.packageName);
            dataManager.saveAppsLocked(appsLocked);
            // Unlocking the system Settings app while prevent-uninstall is on posts
            // OFF_PREVENT_UNINSTALL_APP to its EventBus subscribers.
            if (lockApp.packageName.equals("com.android.settings")
                    && Paper.book().read("KEY_ENABLE_PREVENT_UNINSTALL", Boolean.FALSE).booleanValue()) {
                EventBus.getDefault().post(MyEventLock.OFF_PREVENT_UNINSTALL_APP);
            }
        }
        mvpView.showStatusLockApp(lockApp);
    }

    public void checkForAddSettingsAppToLockDefault() {
        MyDataManager dataManager = mAppHelper.mDataManager;
        // Runs only while the preference is unset, so Settings is added to the locked list at most
        // once and a later unlock of it is not undone.
        if (!dataManager.mPrefs.prefs.getBoolean("ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT", false)) {
            dataManager.addLocked("com.android.settings");
            dataManager.mPrefs.saveBoolean("ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT", true);
        }
    }

    public void detachView() {
        // A list still loading after this finds mvpView null and is dropped.
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void getInstalledApps() {
        if (mAppHelper != null) {
            mAppHelper.getAppsInstalled();
        }
    }

    public void handleLockQueueAppsIfExist() {
        if (mQueueLockApps != null && !mQueueLockApps.isEmpty()) {
            ApplicationLockModules lockModules = ApplicationLockModules.getInstant();
            boolean isEnabledAccessStat = lockModules.checkPermissions.isEnabledUseDataAccess(mContext);

            // With access granted, each replay goes through the else branch of
            // changeCurStatusLockApp and so cannot re-queue into the list being iterated; without
            // access the queue is simply dropped by the clear below.
            if (isEnabledAccessStat) {
                for (AppEntity app : mQueueLockApps) {
                    changeCurStatusLockApp(app);
                }
            }
            mQueueLockApps.clear();
        }
    }

    /**
     * The user declined usage access: the queued toggles are dropped without being applied.
     */
    public void onNotHandleLockQueueAppsIfExist() {
        if (mQueueLockApps != null) {
            mQueueLockApps.clear();
        }
    }

    @Subscribe
    public void onEvent(MyEventLock event) {
        // Any change to the locked set reloads the full list through the background task.
        if (event == MyEventLock.APPS_LOCKED_CHANGED) {
            if (mAppHelper != null) {
                mAppHelper.getAppsInstalled();
            }
        }
    }

    @Override
    public void onGetInstalledAppsSuccess(List<AppEntity> allInstalledApps, boolean readFromCache) {
        // Logged before the null check, so a result arriving after detachView is still logged and
        // then ignored.
        Timber.d("size allApps: " + allInstalledApps.size());
        if (mvpView == null) {
            return;
        }
        mvpView.displayAllApps(allInstalledApps, readFromCache);
    }

}
