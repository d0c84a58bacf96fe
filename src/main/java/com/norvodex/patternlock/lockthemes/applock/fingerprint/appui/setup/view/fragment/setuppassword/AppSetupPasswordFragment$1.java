package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword;

import androidx.viewpager.widget.ViewPager;

/**
 * Refreshes the newly selected setup page whenever the pager changes page.
 */
public class AppSetupPasswordFragment$1 implements ViewPager.OnPageChangeListener {
  public AppSetupPasswordFragment$1(AppSetupPasswordFragment fragment) {
    this.fragment = fragment;
  }

  public void onPageScrolled(int i, float v, int i1) {
  }

  public void onPageSelected(int i) {
    // Any exception, such as an index outside the adapter's list or a null adapter, is printed and
    // ignored, so a page change never crashes.
    try {
      fragment.mPagerAdapter.fragments.get(i).onRefresh();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void onPageScrollStateChanged(int i) {
  }

  public final AppSetupPasswordFragment fragment;
}
