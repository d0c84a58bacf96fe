/*
 * RecyclerView view holder for SelectAppsLockAdapter; its only constructor is protected and takes
 * no arguments.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.selectapptolockApp.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder
 */
public class SelectAppsLockAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected SelectAppsLockAdapter$ViewHolder() {
        super(null);
    }
}
