package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Every button handler throws, so any tap on these buttons crashes instead of doing anything.
 */
public class MyAskGetProversionDialog_ViewBinding implements Unbinder {
    public View btnLaterView;
    public View btnNoThankView;
    public View btnOkBuyView;

    @UiThread
    public MyAskGetProversionDialog_ViewBinding(MyAskGetProversionDialog target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.btn_later, "method 'onClick'");
        btnLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // the dialog has no click handler
                throw new NullPointerException();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no_thank, "method 'onClick'");
        btnNoThankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                throw new NullPointerException();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok_buy, "method 'onClick'");
        btnOkBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                throw new NullPointerException();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Always throws, even on the first unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
