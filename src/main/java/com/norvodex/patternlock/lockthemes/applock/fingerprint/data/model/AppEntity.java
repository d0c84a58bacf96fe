/*
 * Holds one app's display and lock-list data. Its ordering sorts higher priority first, and
 * entries with equal priority sort by name, ignoring case.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model;

import android.graphics.drawable.Drawable;

public class AppEntity implements Comparable{
    public Drawable icon;
    public String name = "";

    public String description;
    public String packageName = "";
    public int appType;
    public int priority = -1;
    public boolean isNeedLock;
    public boolean isHideInLockList;
    public boolean isHideInAllList;

    public MyGroupAppInfo groupAppInfo;
    public boolean isIgnoreBySearch;

    public int getAppType() {
        return this.appType;
    }

    public String getName() {
        return this.name;
    }

    public int getPriority() {
        return this.priority;
    }


    public void setIgnoreBySearch(boolean ignoreSearch) {
        this.isIgnoreBySearch = ignoreSearch;
    }

    /**
     * Casts blindly, so a non-AppEntity argument throws ClassCastException. For example, priority
     * 5 against 2 returns -1, putting 5 first. The default of -1 sorts after any non-negative
     * priority. With priorities equal, "abc" against "Abd" compares names ignoring case and so
     * comes first.
     */
    @Override
    public int compareTo(Object object) {
        AppEntity appEntity = (AppEntity) object;
        if (this.priority > appEntity.getPriority()) {
            return -1;
        }
        return this.priority < appEntity.priority ? 1 : this.name.compareToIgnoreCase(appEntity.getName());
    }
}
