/*
 * Shows the lock theme subjects of one type in a three-column grid. The list comes from the
 * hosting store activity, and the grid is refreshed on resume. onCreateView reads the type
 * argument and builds the adapter with this fragment as its click listener. It then copies either
 * the activity's passcode list (type 1) or its pattern list (type 0) into the adapter's own list.
 * onResume first falls back to the default theme if the selected theme APK is gone, then redraws
 * so the check marks follow the current selection.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter.AppSubjectThemeAdapter;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class MyStoreSubjectThemeFragment extends MyBaseFragment implements AppSubjectThemeAdapter.ItfSubjectThemesListener {

    public RecyclerView mRecyclerView;
    public AppSubjectThemeAdapter mAdapter;
    public int mTypeTheme;
    public MyStoreSubjectThemeFragment() {
        super();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme_store, container, false);

        // The arguments must hold an Integer under "typeTheme". It is unboxed here, so a missing
        // bundle or value makes view creation fail.
        mTypeTheme = (Integer) getArguments().getSerializable("typeTheme");
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setNestedScrollingEnabled(true);

        mAdapter = new AppSubjectThemeAdapter(getContext(), mTypeTheme);
        mAdapter.mListener = this;
        mRecyclerView.setAdapter(mAdapter);
        // Every position spans one of the three columns, so items sit three per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        ArrayList<MyThemeSubject> mListData = null;
        // The list is filled only when the host is a ThemeLockStoreActivity; otherwise the grid
        // stays empty.
        if (mAdapter != null && context instanceof ThemeLockStoreActivity) {
            // the list is filled through this reference; it is cleared for an unknown theme type
            AppSubjectThemeAdapter adapter = mAdapter;
            if (mTypeTheme == 1) {
                mListData = ((ThemeLockStoreActivity) context).mPasscodes;
            } else if (mTypeTheme == 0) {
                mListData = ((ThemeLockStoreActivity) context).mPatterns;
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged();
                mListData = new ArrayList<>();
            }
            // Clearing and then adding copies the activity's list into the adapter's list. Later
            // changes to the activity's list show only after another copy.
            adapter.mList.clear();
            adapter.mList.addAll(mListData);
            mAdapter.notifyDataSetChanged();

        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The fallback runs only when a theme APK, not the defaults, is in use and the current
            // type is not 2. If that APK is uninstalled, defaults are restored at index 0 and the
            // saved APK is cleared. Any exception here is dropped, so the refresh below still
            // runs.
            if (!MyThemeModules.getInstance().isUseThemeDefaults(getContext()) && MyThemeModules.getInstance().getCurrentTypeTheme(context) != 2) {
                if (!PatternLockUtils.isAppInstalled(context, MyThemeModules.getInstance().getApkThemeSelected(context))) {
                    MyThemeModules.getInstance().setUseThemeDefaults(context, true);
                    MyThemeModules.getInstance().setIndexUseThemeDefaults(context, 0);
                    MyThemeModules.getInstance().saveApkThemeSelected(context, "");
                }
            }
        } catch (Exception e) {
        }
       mAdapter.notifyDataSetChanged();

    }
}
