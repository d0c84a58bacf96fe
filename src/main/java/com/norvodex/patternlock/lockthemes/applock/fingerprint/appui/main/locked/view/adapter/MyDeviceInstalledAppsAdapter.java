/*
 * Feeds a RecyclerView with installed apps and group headers, and puts an ad row at every position
 * that is a nonzero multiple of ten. getItemCount, getItemViewType and onBindViewHolder share one
 * mapping from adapter position to list index, position minus position / 10, so the three must
 * change together. onCreateViewHolder inflates one layout per view type. onBindViewHolder fills
 * app rows with name, note, icon and lock state, and fills group rows with their label. A click on
 * an app row either opens an action dialog or asks the fragment behind appsListener to change the
 * app's lock state.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyClickAppMyActionDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.GetAppIconRequestHandler;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.fragment.DeviceInstalledLocksAppsFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyPriorityPackageApps;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.MyGroupAppInfo;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class MyDeviceInstalledAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed, not copied; getItemCount returns 0 when it is null.
     */
    public List<AppEntity> appEntities;
    public Context mContext;
    /**
     * True makes isHideInLockList decide which rows are hidden; false makes isHideInAllList
     * decide.
     */
    public boolean mIsLockAppScreen;
    public Picasso mPicasso;
    /**
     * The constructor does not set this. While it is null, lock requests are ignored; once set, it
     * must be a DeviceInstalledLocksAppsFragment, because onClick casts it to that class.
     */
    public ItfAppsAdapterListener appsListener;

    public MyDeviceInstalledAppsAdapter(Context context, List<AppEntity> list, boolean isLockAppScreen) {
        this.mContext = context;
        this.appEntities = list;
        // Each adapter builds its own Picasso instance with GetAppIconRequestHandler added, so the
        // app-icon URIs built in onBindViewHolder can be loaded.
        this.mPicasso = new Picasso.Builder(context).addRequestHandler(new GetAppIconRequestHandler(context)).build();
        this.mIsLockAppScreen = isLockAppScreen;
    }

    @Override
    public int getItemCount() {
        List<AppEntity> list = this.appEntities;
        if (list == null) {
            return 0;
        }
        int sizeNumber = 0;
        if (list.size() > 0 && list.size() > 10) {
            // Ad slots before the last entry: the first ten entries fill positions 0-9, then
            // every ad is followed by nine entries. For example 11 entries give 1 slot, 20 give 2.
            sizeNumber = (list.size() - 2) / 9;
        }
        // Ad slots are extra rows; they hold no entry of the list.
        return list.size() + sizeNumber;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 10, 20, 30 and so on are ad rows; position 0 is excluded so the list still
        // opens with an entry.
        if (position > 0 && position % 10 == 0) {
            return 2;
        }
        // A non-null groupAppInfo marks the entry as a group header rather than an app. The entry
        // index skips the ad slots before the position, as in onBindViewHolder.
        return this.appEntities.get(position - (position / 10)).groupAppInfo != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String message;
        if (holder instanceof AppViewHolder) {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            // Example: position 23 has two ad rows before it (10 and 20), so it shows entry 21.
            int position2 = position - (position / 10);
            String packageName = this.appEntities.get(position2).name;
            viewHolder.mCurrApp = this.appEntities.get(position2);
            // With a null name only mCurrApp changes, so the views keep whatever the recycled
            // holder showed last.
            if (viewHolder.mCurrApp.name != null) {
                if (mIsLockAppScreen) {
                    // mIsLockAppScreen decides which flag hides the row; a hidden row gets both
                    // GONE and 0x0 layout params.
                    if (viewHolder.mCurrApp.isHideInLockList) {
                        viewHolder.cvContainer.setVisibility(View.GONE);
                        viewHolder.cvContainer.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    } else {
                        viewHolder.cvContainer.setVisibility(View.VISIBLE);
                        // Restores the full size, because a recycled holder may still carry the 0x0
                        // size.
                        viewHolder.cvContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                } else if (viewHolder.mCurrApp.isHideInAllList) {
                    viewHolder.cvContainer.setVisibility(View.GONE);
                    viewHolder.cvContainer.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } else {
                    viewHolder.cvContainer.setVisibility(View.VISIBLE);
                    viewHolder.cvContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                viewHolder.tvName.setText(viewHolder.mCurrApp.name);
                TextView textView = viewHolder.tvNote;
                Context context = mContext;
                AppEntity appEntity = viewHolder.mCurrApp;
                String packageName2 = appEntity.packageName;
                // The note is picked by exact package-name match, and the first match wins, using
                // the string resource named in each branch. An unmatched package falls back to
                // appType: 2 gives the system-app string and any other value gives the third-party
                // one.
                if (packageName2.equals("com.facebook.katana") || packageName2.equals("com.facebook.lite") || packageName2.equals("com.twitter.android") || packageName2.equals("com.zing.zalo") || packageName2.equals("com.whatsapp") || packageName2.equals("com.skype.raider") || packageName2.equals("com.viber.voip") || packageName2.equals("jp.naver.line.android") || packageName2.equals("com.snapchat.android")) {
                    message = context.getString(R.string.msg_facebook_advance);
                } else if (packageName2.equals(MyPriorityPackageApps.call)) {
                    message = context.getString(R.string.msg_call_advance);
                } else if (packageName2.equals("com.facebook.orca") || packageName2.equals(MyPriorityPackageApps.sms) || packageName2.equals("com.facebook.mlite")) {
                    message = context.getString(R.string.msg_sms_advance);
                } else if (packageName2.equals("com.google.android.gm")) {
                    message = context.getString(R.string.msg_gmail_advance);
                } else if (packageName2.equals("com.android.vending")) {
                    message = context.getString(R.string.msg_chplay_advance);
                } else {
                    message = packageName2.equals(MyPriorityPackageApps.gallery) || packageName2.equals("com.instagram.android") ? context.getString(R.string.msg_photos_advance) : packageName2.equals("com.android.settings") ? context.getString(R.string.msg_settings_advance) : appEntity.appType == 2 ? context.getString(R.string.system_app) : context.getString(R.string.third_party_app);
                }
                textView.setText(message);
                AppEntity appEntity2 = viewHolder.mCurrApp;
                // Icon source, in order: a drawable already on the entry, then the phone app's
                // icon for phone packages, otherwise an asynchronous Picasso load of an app-icon
                // URI that carries the package name as its scheme-specific part.
                if (appEntity2.icon != null) {
                    viewHolder.imvThumbnail.setImageDrawable(appEntity2.icon);
                } else if (PatternLockUtils.isPhoneApp(appEntity2.packageName)) {
                    viewHolder.imvThumbnail.setImageDrawable(PatternLockUtils.getAppPhoneInfo(mContext.getPackageManager()).icon);
                } else {
                    mPicasso.load(Uri.fromParts("app-icon", appEntity2.packageName, (String) null)).into(viewHolder.imvThumbnail, null);
                }
                viewHolder.imvLock.setImageResource(viewHolder.mCurrApp.isNeedLock ? R.drawable.ic_lock : R.drawable.ic_unlock);
                // The ad container inside the app layout is always hidden on app rows; ads appear
                // only as separate type 2 rows.
                viewHolder.viewContainerAds.setVisibility(View.GONE);
            }
        } else if (holder instanceof GroupAppViewHolder) {
            GroupAppViewHolder viewHolder2 = (GroupAppViewHolder) holder;
            // Same position-to-entry mapping as for app rows.
            int position3 = position - (position / 10);
            viewHolder2.mCurrInfo = this.appEntities.get(position3).groupAppInfo;
            if (viewHolder2.mCurrInfo != null) {
                TextView textView2 = viewHolder2.tvName;
                // The label is groupName followed by groupType in parentheses; with a null
                // groupName neither the label nor the close icon is touched.
                if (viewHolder2.mCurrInfo.groupName != null) {
                    textView2.setText(viewHolder2.mCurrInfo.groupName + " (" + viewHolder2.mCurrInfo.groupType + ")");
                    viewHolder2.imvClose.setVisibility(View.GONE);
                }
            }
        } else {
            // Ad rows get no per-position binding.
            NativeViewHolder nativeHolder = (NativeViewHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types match getItemViewType: 0 is an app row, 1 a group header, and anything else
        // gets the ad layout.
        if (viewType == 0) {
            return new AppViewHolder(Utils2.inflateLayout(parent, R.layout.item_app_installed, parent, false));
        } else if (viewType == 1) {
            return new GroupAppViewHolder(Utils2.inflateLayout(parent, R.layout.item_group_app_info, parent, false));
        } else {
            return new NativeViewHolder(Utils2.inflateLayout(parent, R.layout.adlayout, parent, false));
        }
    }

    /**
     * Holds an ad row; its binding only checks that the layout contains ad_frame.
     */
    public class NativeViewHolder extends RecyclerView.ViewHolder {
        public NativeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header row for a group entry; mCurrInfo is replaced on each bind.
     */
    public class GroupAppViewHolder extends RecyclerView.ViewHolder {
        public MyGroupAppInfo mCurrInfo;
        @BindView(R.id.imv_close)
        public ImageView imvClose;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public GroupAppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class InstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {
        @Override
        public void unbind() {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    /**
     * Row for one app; mCurrApp is replaced on every bind and is the entry onClick acts on.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public AppEntity mCurrApp;
        @BindView(R.id.cv_container)
        public CardView cvContainer;
        @BindView(R.id.img_lock)
        public ImageView imvLock;
        @BindView(R.id.imv_thumbnail)
        public ImageView imvThumbnail;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_note)
        public TextView tvNote;
        @BindView(R.id.container_ads)
        public View viewContainerAds;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.cv_container, R.id.img_lock, R.id.container_ads})
        public void onClick(View v) {
            // The card opens the action dialog, while the lock icon changes the lock state
            // directly without it; a click on container_ads matches neither branch and does
            // nothing.
            int id = v.getId();
            if (id == R.id.cv_container) {
                String appId = mCurrApp.packageName;
                boolean isLockCurrApp = mCurrApp.isNeedLock;
                // The current lock flag and package name go to the dialog as arguments under the
                // keys CURR_LOCK_FLAG and CURR_APP_ID.
                MyClickAppMyActionDialog dialog = new MyClickAppMyActionDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("CURR_LOCK_FLAG", isLockCurrApp);
                bundle.putString("CURR_APP_ID", appId);
                dialog.setArguments(bundle);
                dialog.mListener = new MyClickAppMyActionDialog.ItfClickAppListener() {
                    @Override
                    public void onClickUnLockBtn(String appId) {
                        // The dialog's button offers the opposite state, like the lock icon.
                        if (appsListener != null) {
                            ((DeviceInstalledLocksAppsFragment) appsListener).handleLockApps(mCurrApp);
                        }
                    }

                    @Override
                    public void onClickCloseBtn(String appId) {
                        // The open button starts the app's launcher activity.
                        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(appId);
                        // getLaunchIntentForPackage returns null for a package with no launcher
                        // activity, and then nothing starts.
                        if (launchIntent != null) {
                            mContext.startActivity(launchIntent);
                        }
                    }
                };
                Context context = mContext;
                // The dialog is shown only when mContext is an AppCompatActivity; with any other
                // context the click does nothing.
                if (context instanceof AppCompatActivity) {
                    ViewHideUtils.showDialogFragment((AppCompatActivity) context, dialog, "ClickAppActionDialog");
                }
            } else if (id == R.id.img_lock && appsListener != null) {
                ((DeviceInstalledLocksAppsFragment) appsListener).handleLockApps(mCurrApp);
            }
        }
    }

    /**
     * Has no methods; the adapter casts any listener it holds to DeviceInstalledLocksAppsFragment
     * to call handleLockApps.
     */
    public interface ItfAppsAdapterListener {
    }
}
