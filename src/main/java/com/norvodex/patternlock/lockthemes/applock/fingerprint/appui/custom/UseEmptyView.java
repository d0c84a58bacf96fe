/*
 * Empty-state panel that inflates a layout with top, bottom and no-result texts plus an ad
 * container, and fills them from XML attributes. The constructor reads the texts and visibility
 * flags first. Then init inflates the layout and applies those values, so they take effect before
 * the view is shown. The setters afterwards change a single text or its visibility directly.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvodex.patternlock.lockthemes.applock.R;

public class UseEmptyView extends RelativeLayout {
    public TextView textTop;
    public TextView textBottom;
    public TextView textNoResult;
    public String mTextTop, mTextBottom, mTextNoResult;
    public boolean visibleTop, visibleBottom, visibleNoResult;

    public ViewGroup viewCenterAd;


    public UseEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The reads below index into this array: 0 bottom text, 1 no-result text, 2 top text, 3
        // bottom visible, 4 no-result visible, 5 top visible.
        final int[] attrString = {
                R.attr.TextBottom,
                R.attr.TextNoResult,
                R.attr.TextTop,
                R.attr.VisibleTextBottom,
                R.attr.VisibleTextNoResult,
                R.attr.VisibleTextTop
        };

        final TypedArray a = getContext().obtainStyledAttributes(attrs, attrString, 0, 0);
        try {
            mTextTop = a.getString(2);
            mTextBottom = a.getString(0);
            mTextNoResult = a.getString(1);
            // Top and bottom texts show by default; the no-result text stays hidden unless the
            // layout sets its flag.
            visibleTop = a.getBoolean(5, true);
            visibleBottom = a.getBoolean(3, true);
            visibleNoResult = a.getBoolean(4, false);
        } finally {
            // Recycled in finally so the typed array is returned even if a read throws.
            a.recycle();
        }
        // Runs after the attributes are read, because it applies them.
        init();

    }

    public void setAlreadyLoadAd(boolean notify) {
    }

    public ViewGroup getViewCenterAd() {
        return viewCenterAd;
    }

    public final void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout's views as children, which the lookups
        // below rely on.
        inflater.inflate(R.layout.empty_view, this);

        textTop = findViewById(R.id.tv_top);
        textBottom = findViewById(R.id.tv_bottom);
        textNoResult = findViewById(R.id.tv_no_result_search);
        viewCenterAd = findViewById(R.id.banner_empty_data);

        // Initialize a TextView to assign the values get from attrs.xml.
        if (mTextTop != null) {
            // Only text given in XML replaces the layout's own text.
            textTop.setText(mTextTop);
        }

        if (mTextBottom != null) {
            textBottom.setText(mTextBottom);
        }

        if (mTextNoResult != null) {
            textNoResult.setText(mTextNoResult);
        }

        textTop.setVisibility(visibleTop ? VISIBLE : GONE);
        textBottom.setVisibility(visibleBottom ? VISIBLE : GONE);
        textNoResult.setVisibility(visibleNoResult ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled panel looks faded at 30 percent opacity.
        setAlpha(enabled ? 1.0f : 0.3f);
    }

    public void setTextTop(String text) {
        textTop.setText(text);
    }

    public void setTextBottom(String text) {
        textBottom.setText(text);
    }

    public void setTextTopVisible(int visible) {
        // Takes a View visibility constant such as VISIBLE or GONE.
        textTop.setVisibility(visible);
    }

    public void setTextBottomVisible(int visible) {
        textBottom.setVisibility(visible);
    }

    public void setTextNoResult(String text) {
        textNoResult.setText(text);
    }

    public void setTextNoResultVisible(int visible) {
        textNoResult.setVisibility(visible);
    }
}
