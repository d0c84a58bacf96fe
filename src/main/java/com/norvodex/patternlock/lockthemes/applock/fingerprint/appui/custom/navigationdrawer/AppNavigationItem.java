/*
 * Custom navigation-drawer row built on BaseCustomViewApp that supplies item_navigation as its
 * layout and shows an icon, an optional switch and two text lines. initAttributes reads six XML
 * attributes into public fields, and initViews copies those fields onto the bound child views.
 * initViews therefore sees only field defaults unless initAttributes has already run. The switch
 * and second line can be changed later through the delegating methods. Those methods need the
 * Butter Knife bindings in place, because the binding's unbind sets the view fields to null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.BaseCustomViewApp;

import norvodex.patternlock.lockthemes.applock.R;

public class AppNavigationItem extends BaseCustomViewApp {

    @BindView(R.id.nav_icon)
    public ImageView navIcon;
    @BindView(R.id.nav_switch)
    public SwitchCompat navSwitch;
    @BindView(R.id.nav_text1)
    public TextView navText1;
    @BindView(R.id.nav_text2)
    public TextView navText2;
    /**
     * -1 means no icon, and initViews then hides navIcon instead of loading a drawable.
     */
    public int iconId = -1;
    public boolean showSwitchBtn = false;
    public String text1 = "";
    /**
     * A null or empty value hides the second line, both in initViews and in setText2.
     */
    public String text2;
    /**
     * tintColor and textcolor hold color resource ids, not color values, and initViews resolves
     * them with getColor. -1, which initAttributes stores when an attribute is absent, means the
     * color is left unchanged.
     */
    public int tintColor = 0;
    public int textcolor = 0;

    @Override
    public int getLayoutResource() {
        return R.layout.item_navigation;
    }

    public AppNavigationItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Reads straight from the bound switch, so it fails once unbind has set navSwitch to null.
     */
    public boolean isChecked() {
        return navSwitch.isChecked();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initViews() {
        // With the default iconId of -1 the icon view becomes GONE, so the text moves into the
        // space the icon would have used.
        if(iconId != -1){
            navIcon.setImageDrawable(getResources().getDrawable(iconId));
        }
        else{
            navIcon.setVisibility(View.GONE);
        }
        if(tintColor != -1){
            navIcon.setColorFilter(getResources().getColor(tintColor));
        }
        // One color resource is applied to both text lines, so they always share a color when it
        // is set.
        if(textcolor != -1){
            navText1.setTextColor(getResources().getColor(textcolor));
            navText2.setTextColor(getResources().getColor(textcolor));
        }
        // This only ever shows the switch; when showSwitchBtn is false the switch keeps whatever
        // visibility the layout gave it.
        if(this.showSwitchBtn){
            navSwitch.setVisibility(View.VISIBLE);
        }
        navText1.setText(this.text1);
        // Visibility is decided from the same string that is then set, so a null text2 gives GONE
        // and "Off" gives VISIBLE.
        navText2.setVisibility(TextUtils.isEmpty(this.text2) ? View.GONE:View.VISIBLE);
        navText2.setText(this.text2);

    }

    @SuppressLint("ResourceType")
    @Override
    public void initAttributes(AttributeSet attributeSet) {
        int[] attrs = {R.attr.navIcon, R.attr.navShowSwitchBtn, R.attr.navText, R.attr.navText2, R.attr.navTintColor , R.attr.navTextColor};
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, attrs, 0, 0);
        try {
            //indexes follow the positions in "int[] attrs"
            iconId = ta.getResourceId(0, -1);
            // getString returns null when the attribute is absent, so text1 can end up null
            // despite its empty-string default.
            text1 = ta.getString(2);
            textcolor = ta.getResourceId(5,-1);
            tintColor = ta.getResourceId(4, -1);
            showSwitchBtn = ta.getBoolean(1, false);
            text2 = ta.getString(3);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws, and ta must not
            // be used after this.
            ta.recycle();
        }
    }

    public void setChecked(boolean z) {
        navSwitch.setChecked(z);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        navSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }

    /**
     * Applies the same empty-check rule as initViews, so the second line can be updated or hidden
     * after the views are bound.
     */
    public void setText2(String textString) {
        navText2.setVisibility(TextUtils.isEmpty(textString) ? View.GONE : View.VISIBLE);
        navText2.setText(textString);
    }
}
