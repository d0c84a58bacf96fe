/*
 * Serves a caller-supplied list of fragments to a ViewPager in list order. The state-saving base
 * adapter can destroy off-screen fragments and restore their saved state.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;

import java.util.ArrayList;

public class LockSetupPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * The list is kept by reference, so getCount and getItem see changes the caller makes to it, and
   * a page position is used directly as the list index.
   */
  public ArrayList<? extends MyBaseFragment> fragments;

  public LockSetupPagerAdapter(@NonNull FragmentManager fm, ArrayList<? extends MyBaseFragment> editList) {
    super(fm);
    this.fragments = editList;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

}
