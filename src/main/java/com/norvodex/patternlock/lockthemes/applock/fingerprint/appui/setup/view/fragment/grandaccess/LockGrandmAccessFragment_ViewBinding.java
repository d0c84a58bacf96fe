/*
 * Binds the usage-access fragment's views and sends clicks on the turn-on button and the submit
 * layout to the fragment's single onClick, which tells them apart by id. The two clicked views are
 * stored here so unbind can detach their listeners after nulling the target's fields. unbind
 * clears the target reference first, so a second call throws.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.grandaccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class LockGrandmAccessFragment_ViewBinding implements Unbinder {
  public LockGrandmAccessFragment target;

  public View viewBtnTurnOnUseAccess;

  public View viewLayoutSubmit;

  public LockGrandmAccessFragment_ViewBinding(final LockGrandmAccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess' and method 'onClick'");
    target.btnTurnOnUseAccess = Utils.castView(view, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess'", LinearLayout.class);
    viewBtnTurnOnUseAccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the fragment's switch can read its id.
        target.onClick(v);
      }
    });
    target.btnturnontext = Utils.castView(Utils.findRequiredView(source, R.id.btnturnontext, "field 'btnturnontext'"), R.id.btnturnontext, "field 'btnturnontext'", TextView.class);
    // The logo is only required to exist; it is not kept on the target.
    Utils.castView(Utils.findRequiredView(source, R.id.img_logo_use_access, "field 'imvLogoUseAccess'"), R.id.img_logo_use_access, "field 'imvLogoUseAccess'", ImageView.class);
    // The container is kept as a plain View, so no cast is needed.
    target.layoutGrandAccessContainer = Utils.findRequiredView(source, R.id.layout_enable_access_container, "field 'layoutGrandAccessContainer'");
    target.tvTitleEnableAccess = Utils.castView(Utils.findRequiredView(source, R.id.tv_title_enable_access, "field 'tvTitleEnableAccess'"), R.id.tv_title_enable_access, "field 'tvTitleEnableAccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
    // The submit layout is not stored on the target; it is kept here only so its listener can be
    // removed in unbind.
    viewLayoutSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LockGrandmAccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTurnOnUseAccess = null;
    target.btnturnontext = null;
    target.layoutGrandAccessContainer = null;
    target.tvTitleEnableAccess = null;

    // The stored views are used here because the target's button field is already null.
    viewBtnTurnOnUseAccess.setOnClickListener(null);
    viewBtnTurnOnUseAccess = null;
    viewLayoutSubmit.setOnClickListener(null);
    viewLayoutSubmit = null;
  }
}
