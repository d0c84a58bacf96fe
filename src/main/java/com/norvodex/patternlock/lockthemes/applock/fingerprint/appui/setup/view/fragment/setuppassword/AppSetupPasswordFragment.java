/*
 * Runs the lock-password setup screen: a swipe pager holds a pattern page at index 0 and a
 * passcode page at index 1, and a toggle button switches between them. onCreateView links a
 * presenter back to this fragment, builds both pages, makes this fragment each page's listener and
 * picks the starting page. A confirmed password is written to theme preferences, either as the
 * secondary password or as the main unlock password with theme index and type, and then the host
 * activity is asked to advance. Back presses while the visible page reports state 2 open an exit
 * confirmation.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.LockedSwipeViewpager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.presenter.SetupApplockPasswordPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.SetupPasswordMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.adapter.LockSetupPagerAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.passcode.SetupPassCodeFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.pattern.SetupLockPatternFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class AppSetupPasswordFragment extends MyBaseFragment
        implements SetupPasswordMvpViewApp , View.OnClickListener, CheckAuthUnlockListenerApp {

    /**
     * Created in onCreateView with mvpView set to this fragment; onPasswordConfirmed reads its
     * activityIntent to choose between the secondary and the main password.
     */
    public SetupApplockPasswordPresenter mPresenter;
    public LockedSwipeViewpager mViewPager;
    public LinearLayout mLayoutChangePassType;
    public TextView mTvChangePassType;
    public ImageView mImgChangePassType;

    /**
     * Built over pagerFragments; onRefresh and the page-change listener index its fragments list
     * by the pager's current item.
     */
    public LockSetupPagerAdapter mPagerAdapter;
    /**
     * Kept across view re-creation and may be set by onAttachFragment, so onCreateView makes a new
     * page only when none exists.
     */
    public SetupLockPatternFragmentApp patternFrm;
    public SetupPassCodeFragmentApp passcodeFrm;
    /**
     * onCreateView fixes the order, pattern at 0 and passcode at 1, and getPasswordType,
     * showPatternUnlock and showPasscodeUnlock depend on it.
     */
    public ArrayList<BaseSetupMyPasswordFragmentApp> pagerFragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setup_password, container, false);
        mPresenter = new SetupApplockPasswordPresenter();
        mPresenter.mvpView = this;
        mViewPager = rootView.findViewById(R.id.vp_setup_password);
        mLayoutChangePassType = rootView.findViewById(R.id.layout_change_pass_type);
        mTvChangePassType = rootView.findViewById(R.id.tv_change_pass_type);
        mImgChangePassType = rootView.findViewById(R.id.img_change_pass_type);

        // Rebuilt on every view creation so the list holds exactly the two pages and no entries
        // from an earlier view.
        pagerFragments = new ArrayList<>();
        if (patternFrm == null) {
            patternFrm = new SetupLockPatternFragmentApp();
        }
        pagerFragments.add(patternFrm);

        if (passcodeFrm == null) {
            passcodeFrm = new SetupPassCodeFragmentApp();
        }
        pagerFragments.add(passcodeFrm);

        mPagerAdapter = new LockSetupPagerAdapter(getChildFragmentManager(), pagerFragments);
        mViewPager.setAdapter(mPagerAdapter);

        // The starting label offers passcode, which matches the pattern page shown at index 0;
        // onClick swaps the label and icon on each toggle.
        mTvChangePassType.setText(getText(R.string.passcode));
        mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Refreshes the page just selected; any exception is printed and not rethrown, so a
            // page switch does not crash the screen.
            public void onPageSelected(int i) {
                try {
                    mPagerAdapter.fragments.get(i).onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onPageScrollStateChanged(int i) {
            }
        });

        mLayoutChangePassType.setOnClickListener(this);
        // Each page reports its password events to this fragment through this listener.
        for (BaseSetupMyPasswordFragmentApp frm : pagerFragments) {
            frm.setPasswordCheckListener(this);
        }

        // Saved before any page can confirm, because onPasswordConfirmed checks it for the
        // secondary-password extra; this needs an attached activity.
        mPresenter.activityIntent = getActivity().getIntent();
        // Once setup is finished, open the page matching the selected theme's style
        if (PatternLockUtils.isAppSetupFinished()) {
            // mvpView is this fragment, so the theme is read with the fragment's own context.
            AppBaseTheme selectedTheme = AppThemeHelper.getInstance(((SetupPasswordMvpViewApp) mPresenter.mvpView)
                    .getContext()).getSelectedTheme(((SetupPasswordMvpViewApp) mPresenter.mvpView).getContext());
            ((SetupPasswordMvpViewApp) mPresenter.mvpView).hideFirstSetupIcons(selectedTheme.themeId == 1);
            // Example: style 1 opens page 1 (passcode) and returns early; style 0, or setup not
            // yet finished, falls through to page 0.
            if (selectedTheme.style != 0) {
                ((SetupPasswordMvpViewApp) mPresenter.mvpView).showPasscodeUnlock();
                return rootView;
            }
        }
        ((SetupPasswordMvpViewApp) mPresenter.mvpView).showPatternUnlock();

        return rootView;
    }

    @Override
    public void showPatternUnlock() {
        // The null check lets the presenter call this before the view exists; passing false skips
        // the scroll animation.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void showPasscodeUnlock() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void hideFirstSetupIcons(boolean haveDefaultTheme) {
        // Hides the toggle, so the user can no longer switch between pattern and passcode.
        if (mLayoutChangePassType != null) {
            mLayoutChangePassType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Refreshes only the visible page and does nothing before onCreateView has run.
        if (mPagerAdapter != null && mViewPager != null) {
            int index = mViewPager.getCurrentItem();
            mPagerAdapter.fragments.get(index).onRefresh();
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Returns false, leaving back handling to the caller, unless the view and pages exist and
        // the visible page is in state 2.
        if (mPresenter != null && pagerFragments != null && !pagerFragments.isEmpty() && mViewPager != null) {
            int currentState = pagerFragments.get(mViewPager.getCurrentItem()).getCurrentState();
            // Ask for confirmation before leaving a half-finished setup
            if (currentState == 2) {
                // The dialog's listener finishes the activity; returning true consumes the back
                // press whether or not the user confirms.
                PatternLockUtils.showConfirmDialog(((SetupPasswordMvpViewApp) mPresenter.mvpView).getContext(),
                        R.string.comfirm_exit_setup_pass, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((SetupPasswordMvpViewApp) mPresenter.mvpView).finishActivity();
                            }
                        }, null);
                return true;
            }
        }
        return false;
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void goToNextStep() {
        // Only these two host activities advance; with any other host this call does nothing.
        if (getActivity() instanceof AppsSetupActivityApp) {
            ((AppsSetupActivityApp) getActivity()).goToNextStep();
        } else if (getActivity() instanceof ChangePasswordThemeActivity) {
            ((ChangePasswordThemeActivity) getActivity()).goToNextStep();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_change_pass_type:
                v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
                // These guards make a click that comes before view setup, or with an empty
                // adapter, do nothing beyond the animation.
                if (mViewPager == null || mTvChangePassType == null || mImgChangePassType == null)
                    return;
                if (mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0)
                    return;
                // Toggles the page, and the label then names the type the next click switches to;
                // for example, going from pattern page 0 to page 1 shows "pattern".
                if (mViewPager.getCurrentItem() == 0) {
                    mViewPager.setCurrentItem(1, false);
                    mTvChangePassType.setText(getText(R.string.pattern));
                    mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pattern));
                } else {
                    mViewPager.setCurrentItem(0, false);
                    mTvChangePassType.setText(getText(R.string.passcode));
                    mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Return current selected type:
     * 0: pattern
     * 1: pass code
     *
     * @return current selected type
     */
    @Override
    public int getPasswordType() {
        // Uses mViewPager without a null check, so it must be called after onCreateView; any index
        // other than 0 reports 1.
        return mViewPager.getCurrentItem() == 0 ? 0 : 1;
    }

    @Override
    public void onAuthenSuccess() {
    }

    @Override
    public void onPasswordConfirmed(String password) {
        // The context comes from the presenter's view, which is this fragment.
        Context viewContext = ((SetupPasswordMvpViewApp) mPresenter.mvpView).getContext();
        // Index 4 is kept on first-run setup, and once setup has finished the current theme index
        // replaces it; for example, a first run with passcode saves index 4 and type 1.
        int themeIndex = 4;
        Intent activityIntent = mPresenter.activityIntent;
        // With the secondary-password extra, PASSWORD_2ND and its type (CURRENT_THEME_STYLE_2ND) are
        // written; the theme and the main UNLOCK_PASSWORD stay unchanged.
        if (activityIntent != null && activityIntent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            MyThemeModules.getInstance();
            PreferencesThemeHelperLock prefsHelper = PreferencesThemeHelperLock.getInstance(viewContext);
            // A new editor is taken for each write, and apply() commits to preferences
            // asynchronously.
            prefsHelper.editor = prefsHelper.prefsTheme.edit();
            prefsHelper.editor.putString("PASSWORD_2ND", password);
            // Type of the secondary password from getPasswordType: 0 for pattern, 1 for passcode.
            prefsHelper.editor.putInt("CURRENT_THEME_STYLE_2ND", ((SetupPasswordMvpViewApp) mPresenter.mvpView).getPasswordType());
            prefsHelper.editor.apply();
        } else {
            if (PatternLockUtils.isAppSetupFinished()) {
                themeIndex = MyThemeModules.getInstance()
                        .getCurrentThemeIndex(((SetupPasswordMvpViewApp) mPresenter.mvpView).getContext());
            }
            int passwordType = ((SetupPasswordMvpViewApp) mPresenter.mvpView).getPasswordType();
            MyThemeModules themeModules = MyThemeModules.getInstance();
            // When theme defaults are in use, their stored index is set to the same value that is
            // saved as the selected theme.
            if (themeModules.isUseThemeDefaults(viewContext)) {
                themeModules.setIndexUseThemeDefaults(viewContext, themeIndex);
            }
            themeModules.saveThemeIndexSelected(viewContext, themeIndex);
            // Stores the chosen type, 0 for pattern or 1 for passcode, as the theme's current
            // type.
            MyThemeModules.getInstance().setCurrentTypeTheme(viewContext, passwordType);
            MyThemeModules.getInstance();
            PreferencesThemeHelperLock prefsHelper = PreferencesThemeHelperLock.getInstance(viewContext);
            prefsHelper.editor = prefsHelper.prefsTheme.edit();
            prefsHelper.editor.putString("UNLOCK_PASSWORD", password);
            prefsHelper.editor.apply();
        }
        ((SetupPasswordMvpViewApp) mPresenter.mvpView).goToNextStep();
    }

    @Override
    public void onPasswordNotCorrect(String password) {
    }

    @Override
    public void forgotPassword() {
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Records a page that the child fragment manager attaches, for example on restore, so that
        // onCreateView reuses it; fields that are already set are not overwritten.
        super.onAttachFragment(childFragment);
            if (childFragment instanceof SetupLockPatternFragmentApp && patternFrm == null) {
                patternFrm = (SetupLockPatternFragmentApp) childFragment;
            } else if (childFragment instanceof SetupPassCodeFragmentApp && passcodeFrm == null) {
                passcodeFrm = (SetupPassCodeFragmentApp) childFragment;
            }
    }
}
