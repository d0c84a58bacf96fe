/*
 * Wires MyAppNavigationView to its layout with Butter Knife's helpers. The constructor looks up
 * twenty rows by id and stores twelve of them in fields of the target. It gives all twenty a
 * debouncing click listener that forwards to the target's single onViewClicked(View). It also
 * fills the target's scrollView and tvVersion fields. The twenty clickable views are kept in this
 * binding's own fields so that unbind can detach their listeners later. unbind clears both the
 * target's fields and the listeners and may run once; a second call throws IllegalStateException.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyAppNavigationView_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is how a repeated unbind is detected.
     */
    public MyAppNavigationView target;
    /**
     * Each of these twenty View fields holds one row's view, kept only so unbind can remove the
     * click listener the constructor attached to it.
     */
    public View viewAskLockNewApp;
    public View viewAutoLockTimeOut;
    public View viewChangePass;
    public View viewChangeSecurityMail;
    public View viewEnableApplock;
    public View viewBlockNotification;
    public View viewGetPro;
    public View viewHideMyself;
    public View viewIntruderManager;
    public View viewIntruderSelfie;
    public View viewLockIncomingCall;
    public View viewPreventUninstall;
    public View viewChangeIcon;
    public View viewPrivatePhoto;
    public View viewPrivateVideo;
    public View viewRate;
    public View viewShare;
    public View viewShowSystemApps;
    public View viewUseFingerPrint;
    public View viewVisiblePattern;

    /**
     * Every lookup here is required. A missing id makes findRequiredView throw
     * IllegalStateException with the description string in its message, and a view of the wrong
     * class makes castView throw. Construction therefore stops at the first missing or mistyped
     * row, leaving earlier rows already wired.
     */
    public MyAppNavigationView_ViewBinding(final MyAppNavigationView myAppNavigationView, View view) {
        this.target = myAppNavigationView;
        View findRequiredView = Utils.findRequiredView(view, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp' and method 'onViewClicked'");
        // The cast stores the row in the target's field, so MyAppNavigationView can read and
        // update it directly.
        myAppNavigationView.itemAskLockNewApp = Utils.castView(findRequiredView, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp'", AppNavigationItem.class);
        this.viewAskLockNewApp = findRequiredView;
        // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on
        // the main thread, so a rapid double tap does not fire twice. The anonymous class captures
        // the final myAppNavigationView parameter.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All twenty rows call this same method, passing the clicked view as the argument.
                myAppNavigationView.onViewClicked(view);
            }
        });
        // Same four steps as the first row: a required lookup, a cast into a target field, a
        // reference kept for unbind, and a debounced forwarder.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.item_auto_lock_time_out, "field 'itemAutoLockTimeOut' and method 'onViewClicked'");
        myAppNavigationView.itemAutoLockTimeOut = Utils.castView(findRequiredView2, R.id.item_auto_lock_time_out, "field 'itemAutoLockTimeOut'", AppNavigationItem.class);
        this.viewAutoLockTimeOut = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.item_change_pass, "field 'itemChangePass' and method 'onViewClicked'");
        // The cast result goes only to a local variable, so the target gets no field for the
        // change-password row. The cast still checks that the view is an AppNavigationItem and
        // throws otherwise, and the click is wired like the others.
        AppNavigationItem changePassItem = Utils.castView(findRequiredView3, R.id.item_change_pass, "field 'itemChangePass'", AppNavigationItem.class);
        this.viewChangePass = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        // This row is looked up only for its click. There is no cast, so any View type is
        // accepted, and the description names just the method.
        View findRequiredView3b = Utils.findRequiredView(view, R.id.item_change_security_mail, "method 'onViewClicked'");
        this.viewChangeSecurityMail = findRequiredView3b;
        findRequiredView3b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.item_enable_applock, "field 'itemEnableApplock' and method 'onViewClicked'");
        // The enable-applock row is stored on the target like the first two rows.
        myAppNavigationView.itemEnableApplock = Utils.castView(findRequiredView4, R.id.item_enable_applock, "field 'itemEnableApplock'", AppNavigationItem.class);
        this.viewEnableApplock = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.item_block_notification, "field 'itemBlockNotification' and method 'onViewClicked'");
        // Like the change-password row, this one is type-checked into a local only and reaches the
        // target solely through its click.
        AppNavigationItem blockNotificationItem = Utils.castView(findRequiredView5, R.id.item_block_notification, "field 'itemBlockNotification'", AppNavigationItem.class);
        this.viewBlockNotification = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.item_getpro, "field 'itemGetProVersion' and method 'onViewClicked'");
        // The get-pro row is also cast into a local only, and its click listener is attached like
        // the others.
        AppNavigationItem getProVersionItem = Utils.castView(findRequiredView6, R.id.item_getpro, "field 'itemGetProVersion'", AppNavigationItem.class);
        this.viewGetPro = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.item_hide_myself, "field 'itemHideMyself' and method 'onViewClicked'");
        // The hide-myself, intruder-manager, intruder-selfie, lock-incoming-call and
        // prevent-uninstall rows that follow are all stored on the target.
        myAppNavigationView.itemHideMyself = Utils.castView(findRequiredView7, R.id.item_hide_myself, "field 'itemHideMyself'", AppNavigationItem.class);
        this.viewHideMyself = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.item_intruder_manager, "field 'itemIntruderManager' and method 'onViewClicked'");
        myAppNavigationView.itemIntruderManager = Utils.castView(findRequiredView8, R.id.item_intruder_manager, "field 'itemIntruderManager'", AppNavigationItem.class);
        this.viewIntruderManager = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.item_intruder_selfie, "field 'itemIntruderSelfie' and method 'onViewClicked'");
        myAppNavigationView.itemIntruderSelfie = Utils.castView(findRequiredView9, R.id.item_intruder_selfie, "field 'itemIntruderSelfie'", AppNavigationItem.class);
        this.viewIntruderSelfie = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall' and method 'onViewClicked'");
        myAppNavigationView.itemLockIncomingCall = Utils.castView(findRequiredView10, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall'", AppNavigationItem.class);
        this.viewLockIncomingCall = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView11 = Utils.findRequiredView(view, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'onViewClicked'");
        myAppNavigationView.itemPreventUninstall = Utils.castView(findRequiredView11, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", AppNavigationItem.class);
        this.viewPreventUninstall = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView12 = Utils.findRequiredView(view, R.id.item_change_icon, "field 'itemchangeicon' and method 'onViewClicked'");
        // The change-icon row is type-checked into a local only, so unbind has no target field to
        // clear for it, only its listener.
        AppNavigationItem changeIconItem = Utils.castView(findRequiredView12, R.id.item_change_icon, "field 'itemchangeicon'", AppNavigationItem.class);
        this.viewChangeIcon = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView13 = Utils.findRequiredView(view, R.id.item_private_photo, "field 'itemPrivatePhoto' and method 'onViewClicked'");
        // The private-photo row, and the private-video row after it, follow the same local-only
        // cast.
        AppNavigationItem privatePhotoItem = Utils.castView(findRequiredView13, R.id.item_private_photo, "field 'itemPrivatePhoto'", AppNavigationItem.class);
        this.viewPrivatePhoto = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView14 = Utils.findRequiredView(view, R.id.item_private_video, "field 'itemPrivateVideo' and method 'onViewClicked'");
        AppNavigationItem privateVideoItem = Utils.castView(findRequiredView14, R.id.item_private_video, "field 'itemPrivateVideo'", AppNavigationItem.class);
        this.viewPrivateVideo = findRequiredView14;
        findRequiredView14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView15 = Utils.findRequiredView(view, R.id.item_rate, "field 'itemRate' and method 'onViewClicked'");
        // The rate row is stored on the target, while the share row after it is not.
        myAppNavigationView.itemRate = Utils.castView(findRequiredView15, R.id.item_rate, "field 'itemRate'", AppNavigationItem.class);
        this.viewRate = findRequiredView15;
        findRequiredView15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView16 = Utils.findRequiredView(view, R.id.item_share, "field 'itemShare' and method 'onViewClicked'");
        // The share row is kept in a local only, like the other rows without a target field.
        AppNavigationItem shareItem = Utils.castView(findRequiredView16, R.id.item_share, "field 'itemShare'", AppNavigationItem.class);
        this.viewShare = findRequiredView16;
        findRequiredView16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView17 = Utils.findRequiredView(view, R.id.item_show_system_apps, "field 'itemShowSystemApps' and method 'onViewClicked'");
        // The show-system-apps, use-fingerprint and visible-pattern rows below are all stored on
        // the target and wired the same way.
        myAppNavigationView.itemShowSystemApps = Utils.castView(findRequiredView17, R.id.item_show_system_apps, "field 'itemShowSystemApps'", AppNavigationItem.class);
        this.viewShowSystemApps = findRequiredView17;
        findRequiredView17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView18 = Utils.findRequiredView(view, R.id.item_use_finger_print, "field 'itemUseFingerPrint' and method 'onViewClicked'");
        myAppNavigationView.itemUseFingerPrint = Utils.castView(findRequiredView18, R.id.item_use_finger_print, "field 'itemUseFingerPrint'", AppNavigationItem.class);
        this.viewUseFingerPrint = findRequiredView18;
        findRequiredView18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        View findRequiredView19 = Utils.findRequiredView(view, R.id.item_visible_pattern, "field 'itemVisiblePattern' and method 'onViewClicked'");
        myAppNavigationView.itemVisiblePattern = Utils.castView(findRequiredView19, R.id.item_visible_pattern, "field 'itemVisiblePattern'", AppNavigationItem.class);
        this.viewVisiblePattern = findRequiredView19;
        findRequiredView19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myAppNavigationView.onViewClicked(view);
            }
        });
        // The scrollView id comes from the Material library's R class rather than the app's own R.
        // This lookup and the tvVersion one below attach no click listener, so neither has an
        // entry among the binding's View fields.
        myAppNavigationView.scrollView = Utils.castView(Utils.findRequiredView(view, com.google.android.material.R.id.scrollView, "field 'scrollView'"), com.google.android.material.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        myAppNavigationView.tvVersion = Utils.castView(Utils.findRequiredView(view, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    /**
     * Tears down in two phases. First the target's fields are set to null, then each remembered
     * row loses its listener and its reference. The listeners hold the navigation view through
     * their captured parameter, so detaching them stops the rows from forwarding clicks to it
     * after unbind.
     */
    @Override
    public void unbind() {
        MyAppNavigationView myAppNavigationView = this.target;
        if (myAppNavigationView != null) {
            // Clearing target first is what makes any later unbind reach the exception below.
            this.target = null;
            // Only the twelve item fields plus scrollView and tvVersion are cleared. The eight
            // rows without a target field appear only in the listener phase.
            myAppNavigationView.itemAskLockNewApp = null;
            myAppNavigationView.itemAutoLockTimeOut = null;
            myAppNavigationView.itemEnableApplock = null;
            myAppNavigationView.itemHideMyself = null;
            myAppNavigationView.itemIntruderManager = null;
            myAppNavigationView.itemIntruderSelfie = null;
            myAppNavigationView.itemLockIncomingCall = null;
            myAppNavigationView.itemPreventUninstall = null;
            myAppNavigationView.itemRate = null;
            myAppNavigationView.itemShowSystemApps = null;
            myAppNavigationView.itemUseFingerPrint = null;
            myAppNavigationView.itemVisiblePattern = null;
            myAppNavigationView.scrollView = null;
            myAppNavigationView.tvVersion = null;
            // The View fields are not null-checked, so this phase relies on the constructor having
            // finished for all twenty rows.
            this.viewAskLockNewApp.setOnClickListener(null);
            this.viewAskLockNewApp = null;
            this.viewAutoLockTimeOut.setOnClickListener(null);
            this.viewAutoLockTimeOut = null;
            this.viewChangePass.setOnClickListener(null);
            this.viewChangePass = null;
            this.viewChangeSecurityMail.setOnClickListener(null);
            this.viewChangeSecurityMail = null;
            this.viewEnableApplock.setOnClickListener(null);
            this.viewEnableApplock = null;
            this.viewBlockNotification.setOnClickListener(null);
            this.viewBlockNotification = null;
            this.viewGetPro.setOnClickListener(null);
            this.viewGetPro = null;
            this.viewHideMyself.setOnClickListener(null);
            this.viewHideMyself = null;
            this.viewIntruderManager.setOnClickListener(null);
            this.viewIntruderManager = null;
            this.viewIntruderSelfie.setOnClickListener(null);
            this.viewIntruderSelfie = null;
            this.viewLockIncomingCall.setOnClickListener(null);
            this.viewLockIncomingCall = null;
            this.viewPreventUninstall.setOnClickListener(null);
            this.viewPreventUninstall = null;
            this.viewChangeIcon.setOnClickListener(null);
            this.viewChangeIcon = null;
            this.viewPrivatePhoto.setOnClickListener(null);
            this.viewPrivatePhoto = null;
            this.viewPrivateVideo.setOnClickListener(null);
            this.viewPrivateVideo = null;
            this.viewRate.setOnClickListener(null);
            this.viewRate = null;
            this.viewShare.setOnClickListener(null);
            this.viewShare = null;
            this.viewShowSystemApps.setOnClickListener(null);
            this.viewShowSystemApps = null;
            this.viewUseFingerPrint.setOnClickListener(null);
            this.viewUseFingerPrint = null;
            this.viewVisiblePattern.setOnClickListener(null);
            this.viewVisiblePattern = null;
            return;
        }
        // Reached on a second unbind, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
