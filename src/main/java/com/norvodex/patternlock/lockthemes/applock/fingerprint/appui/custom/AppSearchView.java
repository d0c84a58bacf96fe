/*
 * Wraps an existing search bar layout: ButterKnife binds its field, container and search panel,
 * and the field's listeners pass each edit on as a normalized query to an ItfSearchViewListener.
 * open and isShowing set and read the search panel's visibility, while resetSearchView and
 * getQuerySearch clear and read the field. The dismiss icon and its onDismissSearch call are wired
 * in AppSearchView_ViewBinding, which ButterKnife.bind instantiates for this class. The listener
 * can be set after construction, because each callback checks it for null when it fires.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppSearchView {

    @BindView(R.id.edt_search)
    public EditText edtSearch;
    @BindView(R.id.main_search_view)
    public View mainSearchView;
    @BindView(R.id.search_view)
    public View searchView;

    public Context mContext;



    public AppSearchView(Context context, View view) {
        this.mContext = context;
        ButterKnife.bind(this, view);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    // Every change, clearing included, reports the trimmed, lower-cased text: "
                    // Maps " becomes "maps", and an emptied field sends "". toLowerCase here uses
                    // the default locale.
                    mListener.onQuerySearch(s.toString().trim().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the keyboard's search action is consumed, and it just hides the cursor
                    // and keyboard because results already update on each keystroke; any other
                    // action returns false and gets the default handling.
                    case EditorInfo.IME_ACTION_SEARCH:
                        edtSearch.setCursorVisible(false);
                        ViewHideUtils.hideKeyboardFrom(mContext, edtSearch);
                        return true;
                }
                return false;
            }
        });

        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtSearch.setCursorVisible(true);
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });

    }

    public interface ItfSearchViewListener {
        void onQuerySearch(String query);
        void onDismissSearch();
    }

    public ItfSearchViewListener mListener;

    public void setListener(ItfSearchViewListener listener) {
        mListener = listener;
    }

    public View getMainSearchView() {
        return mainSearchView;
    }

    public EditText getEdtSearch() {
        return edtSearch;
    }

    /**
     * Shows or hides the inner search_view that isShowing reports; an opened search takes the
     * focus so typing goes to the field.
     */
    public void open(boolean isShow) {
        searchView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            edtSearch.setCursorVisible(true);
            edtSearch.requestFocus();
        }
    }

    public String getQuerySearch() {
        // Same normalization as the watcher, so this equals the last query sent to the listener.
        return edtSearch.getText().toString().trim().toLowerCase();
    }

    public void resetSearchView() {
        // When text is present, clearing it makes the watcher send an empty query to the listener.
        if (!TextHideUtils.isEmpty(edtSearch.getText().toString())) edtSearch.setText("");

    }

    public boolean isShowing() {
        return searchView.getVisibility() == View.VISIBLE;
    }


}
