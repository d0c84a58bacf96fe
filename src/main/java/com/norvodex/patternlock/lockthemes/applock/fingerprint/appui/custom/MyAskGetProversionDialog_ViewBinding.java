/*
 * Binds the dialog's three buttons by id in the ButterKnife manner, each through a debounced
 * listener that calls onClick with the tapped view, which then switches on its id. No dialog
 * fields are set, so unbind only detaches the three handlers and drops its own references. A
 * second unbind throws, because the first one nulls target.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Wires the dialog's three buttons to its onClick.
 */
public class MyAskGetProversionDialog_ViewBinding implements Unbinder {
    public MyAskGetProversionDialog target;
    public View btnLaterView;
    public View btnNoThankView;
    public View btnOkBuyView;

    @UiThread
    public MyAskGetProversionDialog_ViewBinding(final MyAskGetProversionDialog target, View source) {
        this.target = target;

        View view;
        // "method 'onClick'" is the description findRequiredView reports if the layout lacks this
        // id, so a missing button fails at bind time, not on tap.
        view = Utils.findRequiredView(source, R.id.btn_later, "method 'onClick'");
        btnLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no_thank, "method 'onClick'");
        btnNoThankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok_buy, "method 'onClick'");
        btnOkBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each handler releases its captured reference to the dialog.
        btnLaterView.setOnClickListener(null);
        btnLaterView = null;
        btnNoThankView.setOnClickListener(null);
        btnNoThankView = null;
        btnOkBuyView.setOnClickListener(null);
        btnOkBuyView = null;
    }
}
