/*
 * Lets the user set a password while previewing a chosen lock theme, then records that theme as
 * the active one. onCreate reads the theme subject and index from the intent and selects the
 * pattern or passcode page of the embedded setup fragment. It then paints the background from a
 * built-in default theme or from the theme's APK. While the screen is resumed, the theme is held
 * as a pending "maybe apply" choice, and pause, destroy and a confirmed back press clear it again.
 * goToNextStep writes either the primary theme settings or the secondary (*_2ND) keys, then
 * returns RESULT_OK and finishes.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyResourceThemeHelper;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.data.theme.LockPasscodeThemeHelper;
import com.norvodex.lock.themes.data.theme.LockPatternThemeHelper;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.AppSetupPasswordFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;

import norvodex.patternlock.lockthemes.applock.R;

public class ChangePasswordThemeActivity extends AppsSetupActivityApp {

    public AppSetupPasswordFragment passwordFragment;
    /**
     * Read from the THEME_SUBJECT extra; typeTheme 0 selects the pattern helpers and 1 the
     * passcode helpers, and isThemeDefault chooses built-in themes over an APK's themes.
     */
    public MyThemeSubject mThemeSubject;
    /**
     * Position in either the default-theme list or the APK's theme list, depending on
     * isThemeDefault; it is 0 when the extra is absent.
     */
    public int mIndexSelect;

    @Override
    public void goToNextStep() {
        // Clears the pending choice with an empty id before the real selection is stored.
        getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(),"");

        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")){
            // Secondary password: the theme is stored under the *_2ND preference keys
            MyThemeModules themeModules = getThemeModules();
            PreferencesThemeHelperLock themePrefs = PreferencesThemeHelperLock.getInstance(this);
            // A fresh editor is taken from the theme prefs for each write, and apply() saves
            // asynchronously.
            themePrefs.editor = themePrefs.prefsTheme.edit();
            themePrefs.editor.putInt("CURRENT_THEME_STYLE_2ND", mThemeSubject.typeTheme);
            themePrefs.editor.apply();
            // A default theme stores its index under INDEX_THEME_DEFAULT_2ND and blanks the APK
            // id; an APK theme stores its id and puts the index under THEME_INDEX_SELECTED_2ND, so
            // the meaning of the index depends on this flag.
            if (mThemeSubject.isThemeDefault) {
                themeModules.setUseThemeDefaults2nd(this, true);
                PreferencesThemeHelperLock indexPrefs = PreferencesThemeHelperLock.getInstance(this);
                indexPrefs.editor = indexPrefs.prefsTheme.edit();
                indexPrefs.editor.putInt("INDEX_THEME_DEFAULT_2ND", mIndexSelect);
                indexPrefs.editor.apply();
                themeModules.saveApkThemeSelected2nd(this, "");
            } else {
                themeModules.setUseThemeDefaults2nd(this, false);
                themeModules.saveApkThemeSelected2nd(this, mThemeSubject.appId);
                PreferencesThemeHelperLock indexPrefs = PreferencesThemeHelperLock.getInstance(this);
                indexPrefs.editor = indexPrefs.prefsTheme.edit();
                indexPrefs.editor.putInt("THEME_INDEX_SELECTED_2ND", mIndexSelect);
                indexPrefs.editor.apply();
            }
        } else {
            // The primary password path keeps the same default-or-APK split but goes through the
            // theme module's setters instead of raw keys.
            showToastResource(R.string.setup_successful);
            MyThemeModules themeModules = getThemeModules();
            themeModules.setCurrentTypeTheme(this, mThemeSubject.typeTheme);
            if (mThemeSubject.isThemeDefault) {
                themeModules.setUseThemeDefaults(this, true);
                themeModules.setIndexUseThemeDefaults(this, mIndexSelect);
                themeModules.saveApkThemeSelected(this, "");
            } else {
                themeModules.setUseThemeDefaults(this, false);
                themeModules.saveApkThemeSelected(this, mThemeSubject.appId);
                themeModules.saveThemeIndexSelected(this, mIndexSelect);
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: only the positive button clears the pending theme and
        // finishes, and the null second listener leaves the other choice doing nothing extra.
        PatternLockUtils.showConfirmDialog(this, R.string.comfirm_exit_setup_pass,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(),"");
                        finish();
                    }

                }, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_theme);

        passwordFragment= (AppSetupPasswordFragment) getSupportFragmentManager()
                .findFragmentById(R.id.change_password_frm);

        mIndexSelect=getIntent().getIntExtra("INDEX_THEME", 0);
        // onCreate and onResume dereference this without a check, so callers must supply
        // THEME_SUBJECT.
        mThemeSubject= (MyThemeSubject) getIntent().getSerializableExtra("THEME_SUBJECT");

        // Page 0 is shown for typeTheme 0 and page 1 for any other value; the pager can be null if
        // the fragment has no view yet.
        if (mThemeSubject.typeTheme==0){
            ViewPager mViewPager = passwordFragment.mViewPager;
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0,false);
            }
        } else {
            ViewPager mViewPager = passwordFragment.mViewPager;
            if (mViewPager != null) {
                mViewPager.setCurrentItem(1,false);
            }
        }

        final FrameLayout fl_bottom_banner = (FrameLayout) findViewById(R.id.fr_bottom_banner);
        final View rl_root = (View)findViewById(R.id.activity_change_pass_theme);


        Drawable bgDrawable = null;
        MyThemeModules themeModules = getThemeModules();
        // Background comes from a built-in default theme or from the theme's APK
        if (mThemeSubject.isThemeDefault && mThemeSubject.typeTheme == 0) {
            LockPatternThemeHelper patternThemeHelper = LockPatternThemeHelper.getInstance();
            AppBaseTheme theme;
            try {
                // The default list is filled lazily. An index past its end throws, and the catch
                // falls back to the first theme; for example, index 7 with 5 defaults shows theme
                // 0.
                if (patternThemeHelper.mDefaultThemes.isEmpty()) {
                    patternThemeHelper.getDefaultThemes();
                }
                theme = (AppPatternTheme) patternThemeHelper.mDefaultThemes.get(mIndexSelect);
            } catch (Exception e) {
                theme = (AppPatternTheme) patternThemeHelper.mDefaultThemes.get(0);
            }
            bgDrawable = ContextCompat.getDrawable(this, theme.imgBgId);
        } else if (mThemeSubject.isThemeDefault && 1 == mThemeSubject.typeTheme) {
            LockPasscodeThemeHelper passcodeThemeHelper = LockPasscodeThemeHelper.getInstance();
            AppBaseTheme theme;
            try {
                if (passcodeThemeHelper.mDefaultThemes.isEmpty()) {
                    passcodeThemeHelper.getDefaultThemes();
                }
                theme = (AppPasscodeTheme) passcodeThemeHelper.mDefaultThemes.get(mIndexSelect);
            } catch (Exception e) {
                theme = (AppPasscodeTheme) passcodeThemeHelper.mDefaultThemes.get(0);
            }
            bgDrawable = ContextCompat.getDrawable(this, theme.imgBgId);
        } else {
            AppBaseTheme patternTheme;
            AppBaseTheme passcodeTheme;
            // For APK themes, the entry at mIndexSelect is fetched from the APK, and its imgBgId
            // is resolved against that APK's resources rather than this app's.
            if (mThemeSubject.typeTheme == 0 && (patternTheme = (AppPatternTheme) MyResourceThemeHelper.getInstance()
                    .getAllPatternThemesInApk(this, mThemeSubject.appId).get(mIndexSelect)) != null) {
                bgDrawable = themeModules.getDrawableFromApkTheme(this, mThemeSubject.appId, patternTheme.imgBgId);
            } else if (mThemeSubject.typeTheme == 1 && (passcodeTheme = (AppPasscodeTheme) MyResourceThemeHelper.getInstance()
                    .getAllPasscodeThemesInApk(this, mThemeSubject.appId).get(mIndexSelect)) != null) {
                bgDrawable = themeModules.getDrawableFromApkTheme(this, mThemeSubject.appId, passcodeTheme.imgBgId);
            } else {
                // Reached when typeTheme is neither 0 nor 1 or the APK entry is null, so a
                // background is always set.
                bgDrawable = ContextCompat.getDrawable(this, R.drawable.passcode_pattern_default_bg);
            }
        }
        setBackgroundLock(rl_root,bgDrawable);

        // Hides the pass-type switcher so the type stays fixed to the chosen theme.
        LinearLayout mLayoutChangePassType = passwordFragment.mLayoutChangePassType;
        if (mLayoutChangePassType !=null){
            mLayoutChangePassType.setVisibility(View.GONE);
        }

        // Every page of the setup pager gets its default icon hidden.
        for (BaseSetupMyPasswordFragmentApp baseSetupMyPasswordFragmentApp:
                passwordFragment.pagerFragments){
            baseSetupMyPasswordFragmentApp.setDefaultIconVisibility(false);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(),"");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks the subject and index as pending while in the foreground; onPause resets it to an
        // empty id, so the pending value is only set between resume and pause.
        getThemeModules().saveApkThemeMaybeApplyInFuture(this,
                mThemeSubject,mIndexSelect);
    }

    @Override
    public void onPause() {
        super.onPause();
        getThemeModules().saveApkThemeMaybeSelectInFuture(this,"");
    }
}
