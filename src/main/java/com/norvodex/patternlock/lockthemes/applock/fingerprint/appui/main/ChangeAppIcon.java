/*
 * Lets the user choose which launcher identity the app shows. Six parallel tables describe one
 * disguise each: name, icon, splash image and launcher alias class. addStaticdata turns them into
 * AppData rows for a grid, and tapping a row asks for confirmation before switching aliases
 * through PackageManager. The choice is stored in the static MySharedPrefHelper under defaultact,
 * defaulticon and defaultsplash. The adapter reads defaultact back to mark the current entry, and
 * Back opens MainActivityHomeLock and closes this screen.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.AppData;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class ChangeAppIcon extends AppCompatActivity {
    @BindView(R.id.img_left)
    public ImageView imgLeft;
    @BindView(R.id.laybackgrounds)
    public RecyclerView laybackgrounds;
    /**
     * Static so the inner adapter can read it. onCreate assigns it before addStaticdata installs
     * the adapter, because binding calls getString on it.
     */
    public static MySharedPrefHelper dataprocessor;
    /**
     * Launcher alias class names, position-matched with Imagename, Imagepass and Imagesplash.
     * Entry 5 is the AppLock alias, which the click handler treats on its own path.
     */
    public static String[] Activityname = {
            "com.norvodex.patternlock.lockthemes.applock.fingerprint.Startupcalculator",
            "com.norvodex.patternlock.lockthemes.applock.fingerprint.Startupcalendar",
            "com.norvodex.patternlock.lockthemes.applock.fingerprint.Startupmusic",
            "com.norvodex.patternlock.lockthemes.applock.fingerprint.Startupradio",
            "com.norvodex.patternlock.lockthemes.applock.fingerprint.Startupweather",
            "com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock"
    };
    public static String[] Imagename = {
            "Calculator",
            "Calendar",
            "Music",
            "Radio",
            "Weather",
            "AppLock"};
    /**
     * Each value equals its own index, so AppData.no matches the row's position. The click
     * handler's check no == 5 relies on this to spot the AppLock entry.
     */
    public static int[] Imagepassno = {
            0,
            1,
            2,
            3,
            4,
            5
    };
    public static int[] Imagepass = {
            R.drawable.ic_calculator,
            R.drawable.ic_calendar,
            R.drawable.ic_music,
            R.drawable.ic_radio,
            R.drawable.ic_weather,
            R.drawable.ic_logo
    };
    public static int[] Imagesplash = {
            R.drawable.calculator_splashscreen,
            R.drawable.calendar_splashscreen,
            R.drawable.music_splashscreen,
            R.drawable.radio_splashscreen,
            R.drawable.weather_splashscreen,
            R.drawable.splashscreen,

    };

    public ArrayList<AppData> appDatas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_app_icon);
        // Fills imgLeft and laybackgrounds through ChangeAppIcon_ViewBinding. It must run before
        // the layout manager and click listener are set on those fields.
        ButterKnife.bind(this, getWindow().getDecorView());
        // Three columns; the six entries give two full rows.
        laybackgrounds.setLayoutManager(new GridLayoutManager(this, 3));
        getSharedPreferences("lock_pref", 0);
        dataprocessor = new MySharedPrefHelper(this);
        addStaticdata();
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void addStaticdata() {
        appDatas = new ArrayList<>();
        // The loop is bounded by Imagepass.length, so the other four tables need at least as many
        // entries or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Imagepass.length; i++) {
            AppData appData = new AppData();
            appData.no = Imagepassno[i];
            appData.url = Imagepass[i];
            appData.wallpaper = Imagesplash[i];
            appData.onlineurl = Activityname[i];
            appData.name = Imagename[i];
            appDatas.add(appData);
        }
        laybackgrounds.setAdapter(new NewWallPaperListAdapter(this, appDatas));
    }

    public class NewWallPaperListAdapter extends RecyclerView.Adapter {
        public Context mContext;
        public ArrayList<AppData> data = new ArrayList<>();

        public NewWallPaperListAdapter(Activity context, ArrayList<AppData> arr) {
            this.data = arr;
            this.mContext = context;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new ViewHolder(Utils2.inflateLayout(parent, R.layout.list_item_changeicon, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

            ViewHolder holder1 = (ViewHolder) holder;
            // The tick shows only on the row whose alias class equals the stored defaultact,
            // compared ignoring case. Every other row hides it, so recycled holders don't keep a
            // stale tick.
            if (dataprocessor.getString("defaultact").equalsIgnoreCase(data.get(i).onlineurl)) {
                holder1.layDone.setVisibility(View.VISIBLE);
            } else {
                holder1.layDone.setVisibility(View.GONE);
            }
            holder1.txtappname.setText(data.get(i).name);
            holder1.ivWallpaper.setImageResource(data.get(i).url);
            holder1.ivWallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("Are you sure!! Do you want to set this icon and appname in application???");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Disable every launcher alias, then enable only the chosen one
                            if (data.get(i).no == 5) {
                                // AppLock entry: every alias in the list, the AppLock one
                                // included, is disabled first. Only the AppLock alias is then
                                // re-enabled, so it is the single one of the six left on.
                                for (int i = 0; i < data.size(); i++) {
                                    String activityname = data.get(i).onlineurl;

                                    // DONT_KILL_APP keeps the running process alive while a
                                    // component's enabled state changes.
                                    getPackageManager().setComponentEnabledSetting(new ComponentName("norvodex.patternlock.lockthemes.applock", activityname),
                                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                }
                                // The values are taken straight from table index 5, which is the
                                // same row that was tapped here.
                                dataprocessor.setString("defaultact", Activityname[5]);
                                dataprocessor.setintValue("defaulticon", Imagepass[5]);
                                dataprocessor.setintValue("defaultsplash", Imagesplash[5]);
                                getPackageManager().setComponentEnabledSetting(new ComponentName("norvodex.patternlock.lockthemes.applock", Activityname[5]),
                                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                            } else {
                                // Any other entry gets the same disable-all sweep. This loop's i
                                // hides the tapped position only inside the loop, so data.get(i)
                                // below refers to the tapped row again.
                                for (int i = 0; i < data.size(); i++) {
                                    String activityname = data.get(i).onlineurl;

                                    getPackageManager().setComponentEnabledSetting(new ComponentName("norvodex.patternlock.lockthemes.applock", activityname),
                                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                }
                                // Example: tapping Music (position 2) enables only Startupmusic.
                                // It stores that class name as defaultact, R.drawable.ic_music as
                                // defaulticon and R.drawable.music_splashscreen as defaultsplash.
                                getPackageManager().setComponentEnabledSetting(new ComponentName("norvodex.patternlock.lockthemes.applock", data.get(i).onlineurl),
                                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                                dataprocessor.setString("defaultact", data.get(i).onlineurl);
                                dataprocessor.setintValue("defaulticon", data.get(i).url);
                                dataprocessor.setintValue("defaultsplash", data.get(i).wallpaper);


                                // Keeps the AppLock alias disabled while a disguise is the active
                                // launcher entry.
                                getPackageManager().setComponentEnabledSetting(new ComponentName("norvodex.patternlock.lockthemes.applock", Activityname[5])
                                        , PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);


                            }

                            // Closes the picker once the aliases and preferences are updated.
                            finish();
                        }

                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismisses the dialog; the aliases and the stored choice stay as they
                            // were.
                            dialog.cancel();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();


                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivWallpaper;
            public RelativeLayout layDone;
            public TextView txtappname;

            /**
             * Looks up the row views from list_item_changeicon by id. layDone wraps the tick that
             * marks the current choice.
             */
            public ViewHolder(View inflate) {
                super(inflate);
                this.ivWallpaper = inflate.findViewById(R.id.ivWallpaper);
                ImageView ivDone = inflate.findViewById(R.id.ivDone);
                this.layDone = inflate.findViewById(R.id.layDone);
                this.txtappname = inflate.findViewById(R.id.textappname);

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the main screen and closes this one.
        Intent in = new Intent(this, MainActivityHomeLock.class);
        startActivity(in);
        finish();
    }
}
