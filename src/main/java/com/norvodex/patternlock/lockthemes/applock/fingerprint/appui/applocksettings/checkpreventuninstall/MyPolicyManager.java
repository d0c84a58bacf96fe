/*
 * Wraps DevicePolicyManager calls around a single admin component, MyDeviceAdminReceiver: checking
 * whether it is active, asking the user to grant it, and removing it. Granting takes two steps:
 * requestDeviceAdmin starts the system screen, and the calling activity's onActivityResult gets
 * the answer under REQUEST_CODE_DEVICE_ADMIN. Removal through disableAdmin leads the system to
 * call the receiver's onDisabled, which notifies the screens.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Device admin for "prevent uninstall": while the app is an active device administrator it cannot
 * be uninstalled until the admin is removed again.
 */
public class MyPolicyManager {
    /**
     * Request code of the grant screen; the activities treat RESULT_OK for it as admin granted.
     */
    public static final int REQUEST_CODE_DEVICE_ADMIN = 100;

    /**
     * Created by the first getInstance call; the class keeps no state of its own, so any instance
     * behaves the same.
     */
    public static MyPolicyManager mInstance;

    public static MyPolicyManager getInstance() {
        if (mInstance == null) {
            mInstance = new MyPolicyManager();
        }
        return mInstance;
    }

    public ComponentName getAdminComponent(Context context) {
        // Built from the application context, so the component always names this package and the
        // receiver, whatever context is passed in.
        return new ComponentName(context.getApplicationContext(), MyDeviceAdminReceiver.class);
    }

    public boolean isAdminActive(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // A missing DevicePolicyManager service counts as not active.
        return dpm != null && dpm.isAdminActive(getAdminComponent(context));
    }

    /**
     * Opens the system screen that asks the user to make this app a device administrator; the
     * answer comes back to the activity's onActivityResult.
     */
    public void requestDeviceAdmin(Activity activity) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, getAdminComponent(activity));
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                activity.getString(R.string.lbl_description_bind_device_admin_permission));
        // The grant screen belongs to the Settings app; this flag tells the lock service to leave
        // it alone.
        MyDataManager.getInstance(activity).mPrefs.saveBoolean("isDeviceAdminScreenShowing", true);
        activity.startActivityForResult(intent, REQUEST_CODE_DEVICE_ADMIN);
    }

    public void disableAdmin(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The check skips the call when the admin is already inactive. Removal is not immediate,
        // so isAdminActive may still return true for a short time afterwards.
        if (dpm != null && dpm.isAdminActive(getAdminComponent(context))) {
            dpm.removeActiveAdmin(getAdminComponent(context));
        }
    }
}
