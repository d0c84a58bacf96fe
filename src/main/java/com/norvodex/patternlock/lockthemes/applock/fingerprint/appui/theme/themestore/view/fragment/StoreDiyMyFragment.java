/*
 * Shows the DIY lock themes in a three-column grid; the items come from a presenter, and a click
 * starts the DIY setup screen. onCreateView wires the adapter's click listener and attaches this
 * fragment to the presenter before asking it for data. onDestroy detaches the fragment again.
 * updateListThemes, the view callback, swaps in a new list. startDiySetup records the chosen index
 * and launches the setup activity from the host.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.LetsDiySetupActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter.LockStoreDiyAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.presenter.AppStoreDiyPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.view.AppStoreMvpView;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

public class StoreDiyMyFragment extends MyBaseFragment implements LockStoreDiyAdapter.OnListItemClickListener, AppStoreMvpView {

    public RecyclerView mRecyclerView;
    public LockStoreDiyAdapter mAdapter;
    public AppStoreDiyPresenter presenter;
    public StoreDiyMyFragment() {
        super();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme_store, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setNestedScrollingEnabled(true);

        mAdapter = new LockStoreDiyAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter.setOnListItemClickListener(this);
        presenter = new AppStoreDiyPresenter();
        presenter.setView(this);
        presenter.initData(2);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.removeView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid when the fragment comes back, for example after the setup screen
        // closes, using whatever list the adapter now holds.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void startDiySetup(int index) {
        Timber.d( "startDiySetup: " + index);
        Timber.e( "Start Diy Setup" + "startDiySetup: " + index);
        // The host must be a ThemeLockStoreActivity, or this cast fails. The index is saved
        // through the host's theme modules before the setup screen opens.
        ThemeLockStoreActivity parentActivity = ((ThemeLockStoreActivity)getActivity());
        parentActivity.getThemeModules().saveThemeIndexDiySelected(parentActivity, index);
        Intent intent = new Intent(parentActivity, LetsDiySetupActivity.class);
        intent.putExtra("INDEX_THEME", index);
        int requestCode = 0;
        // Without the secondary-password extra on the host's intent, the request code stays 0.
        // With it, the extra is passed on and 14121 is used, so the two kinds of launch come back
        // with different request codes.
        if (parentActivity.getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
            // request code for the secondary password setup
            requestCode = 14121;
        }
        // The launch goes through the activity rather than the fragment. The result therefore
        // reaches the activity's onActivityResult with this request code unchanged.
        parentActivity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void updateListThemes(ArrayList<AppBaseTheme> mList, int type, int subtype) {
        if (mAdapter != null) {
            mAdapter.mThemes = mList;
            mAdapter.notifyDataSetChanged();
        }
    }
}
