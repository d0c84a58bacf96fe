/*
 * Two-page guide dialog that, when confirmed, hides the app's launcher icon. A ViewPager shows the
 * two guide layouts. The OK button reads "next" on page 0 and the hide label on page 1, kept in
 * step by a page-change listener. Pressing OK on page 0 only advances the pager. On page 1, when a
 * dialog listener is set, it updates the drawer's hide-myself item, saves KEY_APP_ICON_IS_HIDED,
 * shows a toast and hides the icon, then the dialog closes. ButterKnife binds the views in
 * onCreateView, and they are released in onDestroyView.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.dialog.AppBaseDialogFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer.MyAppNavigationView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import norvodex.patternlock.lockthemes.applock.R;

public class HideMySelfGuideDialogFragmentLock extends AppBaseDialogFragment {
    @BindView(R.id.tv_ok)
    public TextView tvOk;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    public Unbinder unbinder;

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        // Both buttons are ignored while ViewHideUtils reports a fast double click, so neither
        // action runs twice in quick succession.
        if (!ViewHideUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.tv_ok:
                    // On page 0, OK ("next") only advances the pager and keeps the dialog open.
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(1, true);
                        return;
                    } else {
                        // With no listener the icon is left as it is, and OK just closes the
                        // dialog.
                        if (dialogListener != null) {
                            // The listener is set by the drawer of the home screen, so the drawer
                            // is reached through that activity.
                            MyAppNavigationView navigationView = ((MainActivityHomeLock) getActivity()).mMyNavigationView;
                            navigationView.refreshUiItemHideMySelf(true);
                            // The preference is saved before the icon is hidden, so the stored
                            // flag already reads true when setAppIconVisibility runs.
                            navigationView.mainActivity.getDataManager().mPrefs
                                    .saveBoolean("KEY_APP_ICON_IS_HIDED", true);
                            LockToastUtils.show(R.string.app_icon_will_be_hide_in_a_few_seconds);
                            PatternLockUtils.setAppIconVisibility(navigationView.mainActivity, false);
                        }
                    }
                    break;
            }
            // Cancel, and OK on page 2, close the dialog.
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide_hide_myself, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // The pager starts on page 0, and onPageSelected does not fire for that initial page, so
        // the label is set here.
        tvOk.setText(R.string.next);
        PagerAdapter pagerAdapter = new PagerAdapter() {

            // Must have at least as many entries as layouts, since getPageTitle indexes it with
            // any position below getCount.
            private String[] guileTitles = {"guile1","guile2"};
            private int[] layouts = {R.layout.guide_hide_app_pager_1, R.layout.guide_hide_app_pager_2};

            @Override
            public int getCount() {
                return this.layouts.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return this.guileTitles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with attachToRoot false and then added by hand, so the view is added to
                // the container once. The view itself is the page key that isViewFromObject
                // compares by identity and destroyItem removes.
                ViewGroup layout = (ViewGroup) LayoutInflater.from(getContext())
                                                             .inflate(this.layouts[position], container, false);
                container.addView(layout);
                return layout;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 shows "next" and any later page shows the hide label, matching the page
                // check in onClick.
                tvOk.setText(i == 0 ? R.string.next : R.string.ok_hide_now);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; a second unbind would throw.
        this.unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim of 1.0 makes the area behind the dialog fully dark, and FLAG_DIM_BEHIND is what
        // makes dimAmount take effect.
        windowParams.dimAmount = 1.0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }
}
