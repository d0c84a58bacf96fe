/*
 * Binds AppSearchView to its layout in the ButterKnife manner: the constructor looks up the
 * required views in source, fills the target's fields and attaches a debounced click handler to
 * the dismiss icon, and unbind undoes this once. findRequiredView throws for a missing id, so the
 * layout must contain all four ids.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppSearchView_ViewBinding implements Unbinder {
    public AppSearchView target;

    public View imvDelStrSearchView;

    @UiThread
    public AppSearchView_ViewBinding(AppSearchView target, View source) {
        this.target = target;

        View view;
        target.edtSearch = Utils.castView(Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_dimmis, "field 'imvDelStrSearch' and method 'onClick'");
        Utils.castView(view, R.id.img_dimmis, "field 'imvDelStrSearch'", ImageView.class);
        imvDelStrSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (p0.getId() == R.id.img_dimmis) {
                    target.edtSearch.setCursorVisible(true);
                    // Read before clearing, because after setText("") the field is always empty
                    // and the dismiss check could not tell a tap on filled text from a tap on an
                    // empty field.
                    String query = target.edtSearch.getText().toString();
                    target.edtSearch.setText("");
                    // a second tap on an already empty field dismisses the search
                    if (TextUtils.isEmpty(query)) {
                        if (target.mListener != null) {
                            target.mListener.onDismissSearch();
                        }
                    }
                }
            }
        });
        target.mainSearchView = Utils.findRequiredView(source, R.id.main_search_view, "field 'mainSearchView'");
        target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AppSearchView target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.mainSearchView = null;
        target.searchView = null;

        // Detaching the handler drops its captured reference to target.
        imvDelStrSearchView.setOnClickListener(null);
        imvDelStrSearchView = null;

    }
}
