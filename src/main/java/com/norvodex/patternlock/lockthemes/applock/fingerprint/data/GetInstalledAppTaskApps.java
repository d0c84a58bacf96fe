/*
 * An AsyncTask that gathers launcher apps in the background, then on the main thread ranks, sorts
 * and publishes them and caches them in the app database. doInBackground skips this app's own
 * package and phone apps, keeps one com.android.settings entry, and appends a single phone entry.
 * onPostExecute treats the listener as an InstalledAppsLoadListener and rebuilds its owner's
 * mAllApps. It then calls updateLockedApp, reports success and starts SaveCacheAppsTask.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model.InstalledAppsHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model.InstalledAppsLoadListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.SaveCacheAppsTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class GetInstalledAppTaskApps extends AsyncTask<Void, Void, List<AppEntity>> {
    private Context mContext;
    private ItfGetInstalledAppListener mListener;

    /**
     * Declares no methods; onPostExecute casts the listener to InstalledAppsLoadListener, so
     * callers must pass that type.
     */
    public interface ItfGetInstalledAppListener {

    }

    public GetInstalledAppTaskApps(Context context, ItfGetInstalledAppListener listener) {
        this.mContext = context;
        this.mListener = listener;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected List<AppEntity> doInBackground(Void... params) {

        List<AppEntity> list = new ArrayList<>();

        try {
            PackageManager packageManager = mContext.getPackageManager();

            // Each launcher activity becomes its own entry, so a package with several launcher
            // activities can appear more than once.
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> pkgAppsList = mContext.getPackageManager().queryIntentActivities( mainIntent, PackageManager.GET_META_DATA);
            System.out.println("queryIntentActivities ==="+pkgAppsList.size());
            // If no launcher activities are found, the phone entry is not added either and an
            // empty list is returned; a failure outside the per-entry try returns whatever was
            // collected.
            if (pkgAppsList != null && !pkgAppsList.isEmpty()) {
                for (int i = 0; i < pkgAppsList.size(); i++) {
                    ResolveInfo info = pkgAppsList.get(i);
                    // An exception from one entry is logged and skips only that entry.
                    try{

                        //add exceptions here, that you don't want to be in the app list!
                        if ("norvodex.patternlock.lockthemes.applock".equals(info.activityInfo.packageName)
                        ||PatternLockUtils.isPhoneApp(info.activityInfo.packageName)) {
                            continue;
                        }
                        AppEntity app = AppLockUtils.getAppInfo(packageManager, info);
                        // A second com.android.settings entry is dropped, so settings appears once
                        // even with several launcher activities.
                        if ("com.android.settings".equals(app.packageName)) {
                            boolean contains = false;
                            for (AppEntity appEntity : list) {

                                if (appEntity.packageName.equals("com.android.settings")) {
                                    contains = true;
                                    break;
                                }
                            }

                            if (contains) continue;
                        }

                        list.add(app);}
                    catch (Exception ex){
                        Timber.d(ex.getMessage());
                        ex.printStackTrace();
                    }
                }
                // Phone apps were skipped in the loop, so this adds exactly one phone entry at the
                // end.
                list.add(PatternLockUtils.getAppPhoneInfo(packageManager));
            }


        } catch (Exception ignored) {
        }
        return list;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(List<AppEntity> list) {
        super.onPostExecute(list);
        if (mListener != null) {

           InstalledAppsLoadListener installedAppsLoadListener= ((InstalledAppsLoadListener) mListener);
                    InstalledAppsHelperLock installedAppsHelper = installedAppsLoadListener.owner;
                    System.out.println("total list=="+list.size());

                    installedAppsHelper.mAllApps.clear();
                    for (AppEntity appInfo : list) {
                        // Non-phone apps start at priority -1, and phone apps keep the priority
                        // from getAppPhoneInfo unless matched below.
                        if (!PatternLockUtils.isPhoneApp(appInfo.packageName)) {
                            appInfo.priority = -1;
                        }

                        int j;
                        for (j = 0; j < installedAppsHelper.mDataManager.getPriorityApps().size(); j++) {

                            // gallery and sms are null without those default apps
                            if (appInfo.packageName.equals(installedAppsHelper.mDataManager.getPriorityApps().get(j))) {
                                // Earlier list positions rank higher: with the 15-entry list,
                                // com.android.settings at j = 0 gets 15 and com.snapchat.android
                                // at j = 14 gets 1.
                                appInfo.priority = installedAppsHelper.mDataManager.getPriorityApps().size() - j;
                                break;
                            }
                        }
                        // j equal to the list size means no match, so the app keeps its earlier
                        // priority; this branch only logs.
                        if (j >= installedAppsHelper.mDataManager.getPriorityApps().size()) {
                            System.out.println("i===="+j);
                        }
                        installedAppsHelper.mAllApps.add(appInfo);
                        System.out.println("list size=="+installedAppsHelper.mAllApps.size());
                    }

                    // Sorted by AppEntity's own compareTo, which runs after priorities are set so
                    // they are in place when it compares.
                    Collections.sort(installedAppsHelper.mAllApps);

                    installedAppsHelper.updateLockedApp();
                    // The same mAllApps object is handed to the callback, stored in
                    // dbHelper.mCacheApps and passed to SaveCacheAppsTask, so later changes to it
                    // are seen by all three; the cast needs it to be an ArrayList.
                    installedAppsHelper.mGetAppResult.onGetInstalledAppsSuccess(installedAppsHelper.mAllApps, false);
                    MyAppDbHelper dbHelper = MyAppDbHelper.getInstance(installedAppsHelper.mContext);
                    dbHelper.mCacheApps = installedAppsHelper.mAllApps;
                    new SaveCacheAppsTask(dbHelper, (ArrayList<AppEntity>) installedAppsHelper.mAllApps, null)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return;
                }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
