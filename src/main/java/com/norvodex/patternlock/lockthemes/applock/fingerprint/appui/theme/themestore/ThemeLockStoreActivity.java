/*
 * Shows a three-column grid of six lock backgrounds for either the passcode or the pattern lock,
 * with two buttons to switch between the sets. Confirming a tapped background stores its number
 * and resource entry name, then starts ChangePasswordThemeActivity with that number and the first
 * theme subject of the active mode. onCreate also builds the passcode and pattern subject lists,
 * either from stored JSON or from defaults, and sets up a three-page tab pager. The `pass` flag,
 * the two subject lists, `themeSubject` and `imageindex` are shared by the buttons, the grid
 * adapter and the result handler. Attached pager fragments are recorded so that results from the
 * theme-subject screen can refresh them.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.MyThemeSubjectHelper;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.AppData;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.MyThemeInSubjectActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.MyStoreSubjectThemeFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.StoreDiyMyFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.ArrayList;
import java.util.Arrays;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

/**
 * Store screen that lets the user pick a lock background for either the passcode or the pattern
 * lock, then hands the pick to ChangePasswordThemeActivity along with the first theme of that
 * kind. Its tabs below list the pattern and passcode theme subjects and the DIY themes.
 */
public class ThemeLockStoreActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener {


    /**
     * Numbers are paired by position with the drawable arrays. Passcode backgrounds carry 0–5 and
     * pattern backgrounds carry 6–11, so a stored "index" alone tells which set and which image
     * was picked.
     */
    public static int[] Imagepassno = {0, 1, 2, 3, 4, 5};
    public static int[] Imagepatternno = {6, 7, 8, 9, 10, 11};
    /**
     * Each drawable array must be at least as long as its number array, because the grid loops
     * read both with the same i.
     */
    public static int[] Imagepass = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6};
    public static int[] Imagepattern = {R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12};
    public ArrayList<AppData> appDatas;
    /**
     * Static, and reassigned in every onCreate. The adapter checks here whether a "wallname" pick
     * exists yet.
     */
    public static SharedPreferences sp;
    public static MySharedPrefHelper dataprocessor;
    @BindView(R.id.btnchangepasscode)
    public Button btnchangepasscode;
    @BindView(R.id.btnchangepattern)
    public Button btnchangepattern;

    @BindView(R.id.laybackgrounds)
    public RecyclerView laybackgrounds;
    /**
     * True while the passcode set is shown. It decides which subject list a confirmed pick uses
     * and whether the first cell gets the done mark before any pick exists. It starts true, so the
     * screen opens on the passcode set.
     */
    public Boolean pass = true;

    /**
     * Filled in onCreate by each subject's typeTheme. Only element 0 of the matching list is read
     * when a background is confirmed.
     */
    public ArrayList<MyThemeSubject> mPasscodes = new ArrayList<>();
    public ArrayList<MyThemeSubject> mPatterns = new ArrayList<>();

    @BindView(R.id.activity_theme_store)

    public View viewRoot;

    public AppViewToolBar mToolbar;

    /**
     * Builds one AppData per passcode drawable and swaps in a new adapter rather than updating the
     * old one. For example, i = 2 gives no 2, url R.drawable.bg3 and name "bg3".
     */
    public void addStaticdata() {

        int[] image;


        image = Imagepass;

        appDatas = new ArrayList<>();

        for (int i = 0; i < image.length; i++) {

            AppData appData = new AppData();

            appData.no = Imagepassno[i];
            appData.url = image[i];
            // The entry name is the value saved as "wallname" and later compared in
            // onBindViewHolder to place the done mark.
            appData.name = getResources().getResourceEntryName(
                    image[i]);

            appDatas.add(appData);
        }

        laybackgrounds.setAdapter(new NewWallPaperListAdapter(this, appDatas));
    }

    /**
     * Installs a fresh 3-column grid manager on each call, so six images fill two rows.
     */
    public void init() {

        laybackgrounds.setLayoutManager(new GridLayoutManager(this, 3));

    }

    @Override
    public void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        // isAppVisible is inherited. It is set true only when the activity is recreated from saved
        // state.
        if (savedInstaceState != null) {
            isAppVisible = true;
        } else {
            isAppVisible = false;
        }
        setContentView(R.layout.activity_theme_store);
        // Fills the @BindView fields through the binding class. This must run before the buttons,
        // the grid or viewRoot are touched.
        ButterKnife.bind(this, getWindow().getDecorView());

        MyThemeModules themeModules = getThemeModules();
        ArrayList<MyThemeSubject> listThemes = new ArrayList<>();
        try {
            // The stored value is a JSON array of MyThemeSubject. An empty string or any parse
            // failure leaves listThemes empty, which leads to the defaults below.
            String json = PreferencesThemeHelperLock.getInstance(this).prefsTheme.getString("ALL_THEME_SUBJECT", "");
            if (!TextUtils.isEmpty(json)) {
                listThemes = new ArrayList<>(Arrays.asList(themeModules.mGson.fromJson(json, MyThemeSubject[].class)));
            }
        } catch (Exception e) {
            // unreadable stored themes fall back to an empty list
        }

        // Fallback list: the default pattern subject plus one typeTheme 0 subject per default app
        // id, then the default passcode subject plus one typeTheme 1 subject per id.
        // defaultNameIds is read at the same index, so it must be at least as long. With 3 ids the
        // list holds 8 entries.
        if (listThemes.isEmpty()) {
            MyThemeSubjectHelper helper = MyThemeSubjectHelper.getInstance();
            int[] defaultNameIds = MyThemeSubjectHelper.defaultNameIds;
            String[] defaultThemeAppIds = MyThemeSubjectHelper.defaultThemeAppIds;
            listThemes.add(helper.getDefaultPatternThemeSubject(this));
            for (int i = 0; i < defaultThemeAppIds.length; i++) {
                MyThemeSubject subject = new MyThemeSubject();
                subject.name = getString(defaultNameIds[i]);
                subject.appId = defaultThemeAppIds[i];
                subject.typeTheme = 0;
                listThemes.add(subject);
            }
            listThemes.add(helper.getDefaultPasscodeThemeSubject(this));
            for (int i = 0; i < defaultThemeAppIds.length; i++) {
                MyThemeSubject subject = new MyThemeSubject();
                subject.name = getString(defaultNameIds[i]);
                subject.appId = defaultThemeAppIds[i];
                subject.typeTheme = 1;
                listThemes.add(subject);
            }
        } else {
            // Both inserts go to index 0, so the pattern default lands before the passcode
            // default, ahead of the stored subjects.
            listThemes.add(0, MyThemeSubjectHelper.getInstance().getDefaultPasscodeThemeSubject(this));
            listThemes.add(0, MyThemeSubjectHelper.getInstance().getDefaultPatternThemeSubject(this));
        }

        mPasscodes.clear();
        mPatterns.clear();

        ArrayList<MyThemeSubject> listInTheme = null;

        // typeTheme 1 is a passcode theme, 0 a pattern theme
        for (MyThemeSubject value : listThemes) {
            if (value.typeTheme == 1) {
                listInTheme = mPasscodes;
            } else if (value.typeTheme == 0) {
                listInTheme = mPatterns;
            }
            // Subjects are appended in listThemes order, so each list keeps that relative order.
            listInTheme.add(value);
        }

        // "lock_pref" is checked by the adapter for the "wallname" key, while the value itself is
        // read and written through dataprocessor.
        sp = getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
        dataprocessor = new MySharedPrefHelper(ThemeLockStoreActivity.this);

        // pass is still at its initial true here, so the passcode grid is built first. Black text
        // marks the active set's button and white the other.
        if (pass) {
            init();
            addStaticdata();
            btnchangepattern.setTextColor(getResources().getColor(R.color.white));
            btnchangepasscode.setTextColor(getResources().getColor(R.color.black));
        }


        // The subject and DIY tabs: pattern subjects first (FragmentPagerAdapter tags it ":0",
        // which onAttachFragment reads), then passcode subjects, then the DIY themes.
        final ArrayList<Fragment> pages = new ArrayList<>();
        // Page 0 gets typeTheme 0 and page 1 gets typeTheme 1. The DIY page follows at position 2,
        // and titles must match this order.
        for (int typeTheme = 0; typeTheme < 2; typeTheme++) {
            MyStoreSubjectThemeFragment subjectFrm = new MyStoreSubjectThemeFragment();
            Bundle args = new Bundle();
            args.putSerializable("typeTheme", typeTheme);
            subjectFrm.setArguments(args);
            pages.add(subjectFrm);
        }
        pages.add(new StoreDiyMyFragment());
        final String[] titles = {getString(R.string.pattern), getString(R.string.passcode), getString(R.string.diy_theme)};
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The adapter hands out the pre-built fragments. FragmentPagerAdapter tags each one with a
        // name ending in ":" plus its position, which onAttachFragment relies on.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.sliding_tabs)).setupWithViewPager(viewPager);

        // The toolbar wraps viewRoot and reports clicks back through ItfToolbarClickListener. The
        // right image is hidden and onClickImgRight does nothing.
        mToolbar = new AppViewToolBar(this, viewRoot);
        Utils2.newBuilder("initViews t ").append(mToolbar).toString();
        mToolbar.mListener = this;

        mToolbar.showTextTitle(getString(R.string.title_theme_store));
        mToolbar.imgRight.setVisibility(View.INVISIBLE);

        // Swaps the button colours, returns to passcode mode and rebuilds the grid with the
        // passcode set.
        btnchangepasscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnchangepattern.setTextColor(getResources().getColor(R.color.white));
                btnchangepasscode.setTextColor(getResources().getColor(R.color.black));
                pass = true;
                init();
                addStaticdata();
            }
        });


        // Builds the pattern grid inline, the same way addStaticdata builds the passcode one. For
        // example, i = 0 gives no 6 and name "bg7".
        btnchangepattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnchangepasscode.setTextColor(getResources().getColor(R.color.white));
                btnchangepattern.setTextColor(getResources().getColor(R.color.black));

                // Ends in pattern mode whatever the earlier value.
                if (pass) {
                    pass = false;
                }
                init();


                int[] image;


                image = Imagepattern;

                appDatas = new ArrayList<>();

                for (int i = 0; i < image.length; i++) {

                    AppData appData = new AppData();
                    appData.no = Imagepatternno[i];
                    appData.url = image[i];
                    appData.name = getResources().getResourceEntryName(
                            image[i]);

                    appDatas.add(appData);
                }


                laybackgrounds.setAdapter(new NewWallPaperListAdapter(ThemeLockStoreActivity.this, appDatas));
            }
        });
    }

    /**
     * Set at confirmation to element 0 of the active mode's list. If that list is empty, it keeps
     * its earlier value, which is null until a first pick, and that value is sent as it is.
     */
    public MyThemeSubject themeSubject;

    /**
     * Binds one background per cell, marks the current pick with layDone, and asks for
     * confirmation before applying a tapped background.
     */
    public class NewWallPaperListAdapter extends RecyclerView.Adapter {

        public ArrayList<AppData> data = new ArrayList<>();
        public Context mContext;

        /**
         * The list is held by reference. Each mode switch builds a new list and a new adapter
         * instead of changing this one.
         */
        public NewWallPaperListAdapter(Activity activity, ArrayList<AppData> wallPaperLst) {
            this.data = wallPaperLst;
            this.mContext = activity;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(Utils2.inflateLayout(parent, R.layout.list_item_newwallpaper, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder mHolder = (ViewHolder) holder;
            sp.contains("wallname");
            // With no "wallname" stored yet, only the first cell of the passcode grid is marked.
            // Once a pick exists, the cell whose entry name matches is marked. Names bg1–bg12 are
            // distinct, so a stored "bg8" marks the second pattern cell and nothing in the
            // passcode grid.
            if (!sp.contains("wallname")) {
                if (position == 0) {
                    if (pass) {
                        mHolder.layDone.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.layDone.setVisibility(View.GONE);
                    }
                } else {
                    mHolder.layDone.setVisibility(View.GONE);
                }
            } else {
                String value = dataprocessor.getString("wallname");
                if (data.get(position).name.equals(dataprocessor.getString("wallname"))) {
                    mHolder.layDone.setVisibility(View.VISIBLE);
                } else {
                    mHolder.layDone.setVisibility(View.GONE);
                }
            }
            mHolder.ivWallpaper.setImageResource(data.get(position).url);

            // The listener is set on every bind and captures this position. That works because the
            // adapter's list never changes.
            mHolder.ivWallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Do you want this wallpaper as a background
                    AlertDialog.Builder build = new AlertDialog.Builder(mContext);
                    build.setMessage("Are you sure!! Do you want to set this wallpaper as a background??");
                    build.setCancelable(true);
                    build.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // imageindex takes the picked number, e.g. 8 for the third pattern
                            // image. The number and the name are saved before the next screen
                            // opens.
                            imageindex = data.get(position).no;
                            dataprocessor.setintValue("index", data.get(position).no);
                            dataprocessor.setString("wallname", data.get(position).name);
                            // The two branches differ only in which subject list supplies element
                            // 0.
                            if (pass) {
                                if (mPasscodes.size() > 0) {
                                    themeSubject = mPasscodes.get(0);
                                }
                                Intent iin = new Intent(ThemeLockStoreActivity.this, ChangePasswordThemeActivity.class);
                                iin.putExtra("INDEX_THEME", imageindex);
                                iin.putExtra("THEME_SUBJECT", themeSubject);
                                // The presence of the secondary-password extra is passed on as
                                // true, so the next screen sees the same setup mode.
                                if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                                    iin.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                }
                                // Request 9023 is handled in onActivityResult, where RESULT_OK
                                // closes this screen with RESULT_OK too.
                                startActivityForResult(iin, 9023);

                            } else {

                                if (mPatterns.size() > 0) {
                                    themeSubject = mPatterns.get(0);
                                }

                                Intent iin = new Intent(ThemeLockStoreActivity.this, ChangePasswordThemeActivity.class);
                                iin.putExtra("INDEX_THEME", imageindex);
                                iin.putExtra("THEME_SUBJECT", themeSubject);
                                if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                                    iin.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                }
                                startActivityForResult(iin, 9023);

                            }

                        }
                    });

                    build.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog alert = build.create();
                    alert.show();

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * layDone is the overlay that shows or hides the selected mark. ivWallpaper carries the
         * image and the click.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivWallpaper;
            public RelativeLayout layDone;

            public ViewHolder(View itemView) {
                super(itemView);
                ivWallpaper = itemView.findViewById(R.id.ivWallpaper);
                ImageView ivOn = itemView.findViewById(R.id.ivDone);
                layDone = itemView.findViewById(R.id.layDone);
            }
        }
    }

    /**
     * Opens the theme-subject screen. An installed subject uses request 9323. An uninstalled
     * subject with no themes shows the download confirmation dialog and starts no activity.
     * Otherwise request 9324 is used. Both request codes lead to the refresh in onActivityResult.
     */
    public void showAllThemeInSubjectApp(MyThemeSubject item, boolean isInstalled) {
        Intent intent = new Intent(this, MyThemeInSubjectActivityApp.class);

        intent.putExtra("THEME_SUBJECT", item);
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        if (isInstalled) {
            intent.putExtra("IS_APP_THEM_INSTALLED", true);
            startActivityForResult(intent, 9323);
        } else {
            if (AppLockUtils.isNullOrEmpty(item.allThemes)) {
                AppLockUtils.showDialogConfirmDownloadThemes(getContext(), item, 0);
            } else {
                intent.putExtra("IS_APP_THEM_INSTALLED", false);
                startActivityForResult(intent, 9324);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public MyStoreSubjectThemeFragment mPatternFrm;
    public MyStoreSubjectThemeFragment mPasscodeFrm;
    public StoreDiyMyFragment mDiyFrm;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        String attachMessage = "on onAttachFragment" + fragment;
        if (fragment instanceof MyStoreSubjectThemeFragment) {
            if (fragment.getTag().endsWith(":0") && mPatternFrm == null) {
                mPatternFrm = (MyStoreSubjectThemeFragment) fragment;
                Utils2.newBuilder("on mPatternFrm").append(mPatternFrm).toString();
            } else if (mPasscodeFrm == null) {
                mPasscodeFrm = (MyStoreSubjectThemeFragment) fragment;
                Utils2.newBuilder("on mPasscodeFrm").append(mPasscodeFrm).toString();
            }
        }
        if (fragment instanceof StoreDiyMyFragment) {
            if (mDiyFrm == null) {
                Utils2.newBuilder("on mDiyFrm").append(mDiyFrm).toString();
                mDiyFrm = (StoreDiyMyFragment) fragment;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful change of background finishes this screen with RESULT_OK. A cancelled one
        // leaves it open.
        if (requestCode == 9023) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        // A failed result restarts the lock check. Outside secondary-password setup, both subject
        // grids are redrawn and the DIY presenter reloads via initData(2). Null checks cover pages
        // that have not attached yet.
        if (requestCode == 9323 || requestCode == 9324) {
            if (resultCode != Activity.RESULT_OK) {
                AppCheckServicesLock.resetLockView();
                startMyAppCheckService();
            }
            // notifyData
            if (!getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                if (mPatternFrm != null) {
                    mPatternFrm.mAdapter.notifyDataSetChanged();
                }
                String patternMessage = "notifyDataAllThemeChanged " + mPatternFrm;
                if (mPasscodeFrm != null) {
                    mPasscodeFrm.mAdapter.notifyDataSetChanged();
                }
                String passcodeMessage = "notifyDataAllThemeChanged " + mPasscodeFrm;
                Utils2.newBuilder("storeDiyFragment").append(mDiyFrm).toString();
                if (mDiyFrm != null && mDiyFrm.presenter != null) {
                    mDiyFrm.presenter.initData(2);
                }
            }
        } else if (requestCode != 14121 || resultCode != Activity.RESULT_OK) {
            AppCheckServicesLock.resetLockView();
            startMyAppCheckService();
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void onBackPressed() {
        Intent goToMainActivity = new Intent(this, MainActivityHomeLock.class);
        startActivity(goToMainActivity);
        finish();
    }


    /**
     * Number of the last confirmed background. It stays 0 until a pick is made.
     */
    public int imageindex = 0;


}
